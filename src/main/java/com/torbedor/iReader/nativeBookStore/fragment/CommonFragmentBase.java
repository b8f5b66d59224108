/*
 * Base class for the book-store fragments. It keeps lifecycle flags (stopped, destroyed,
 * resumedState), builds the root view and optionally wraps it in a gesture layout for swipe-back,
 * and finds child views inside that root. It also provides shared helpers: debouncing fast clicks,
 * handling the back key through BookStoreFragmentManager, and naming tags from the stack index. In
 * onCreate it takes the host activity's handler, so subclasses can post UI work to it.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

// 所有书城fragment的基类
public abstract class CommonFragmentBase extends BaseFragment {
	public String pageKey;
	public Handler handler;
	public boolean guestureEnabled = true;// 默认布局支持手势侧滑返回
	public String pageTitle;// 页面标题
	public WindowControl windowControl;
	/**
	 * Time of the previous checkFastClick call, in milliseconds since the epoch; it starts at 0.
	 */
	public long lastClickTime;
	public CommonFragmentBase parentBase;
	public boolean resumedState = false;// OnResume()与OnPause()相对应
	public View rootView;
	public boolean stopped;
	public boolean destroyed;// onDestroy()之后为 true
	public int index;// 页面在栈中的序号
	public String fragmentTag;// 加入 FragmentManager 时使用的 tag

	/**
	 * The wrapper returned here becomes rootView, so findView and goBack then work on the wrapper,
	 * which contains the content view.
	 */
	public View attachGuestureLayout(View contentView) {// 生成带手势侧滑的书城layout
		if (guestureEnabled) {
			GuestureLayout frameLayout = new GuestureLayout(getContext(), new AccelerateDecelerateInterpolator());
			this.rootView = frameLayout.attachFragment(this.getActivity(), contentView);
		} else {
			this.rootView = contentView;
		}
		return this.rootView;
	}

	public boolean isStopped() {
		return stopped;
	}

	public <V extends View> V findView(int id) {
		// Returns null until a root view has been set.
		if (rootView == null) {
			return null;
		}
		return (V) rootView.findViewById(id);
	}

	public String getPageTitle2() {
		return pageTitle;
	}

	public CommonFragmentBase getParentBase() {
		return parentBase;
	}

	// 返回页面名称, 统计用
	@Deprecated
	public String getPageName() {
		return this.getClass().getSimpleName();
	}

	// 统计用的页面名称, 默认同 getPageName
	public String getStatPageName() {
		return getPageName();
	}

	// 返回 fragment 名称, 默认为类名
	public String getFragmentName() {
		return this.getClass().getSimpleName();
	}

	public boolean isFastClick() {
		return checkFastClick(500);
	}

	public void setGuestureEnabled(boolean guestureEnabled) {// 是否可以滑动
		this.guestureEnabled = guestureEnabled;
	}

	public void setPageTitle(String pageTitle) {// 页面标题
		this.pageTitle = pageTitle;
	}

	public void goBack() {// 返回上一个页面
		// A wrapped page is closed through its gesture layout. Otherwise the manager pops the
		// page.
		if (rootView instanceof GuestureLayout) {
			((GuestureLayout) rootView).close();
		} else {
			BookStoreFragmentManager.getInstance().goBack();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the host activity to be a FragmentActivityBase; any other activity makes this
		// cast throw ClassCastException.
		handler = ((FragmentActivityBase) getActivity()).mHandler;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopped = false;
		destroyed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hidden fragments do not report resume or pause changes.
		if(!isHidden()){
			onResumedStateChanged(false);
			resumedState = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!isHidden()){
			onResumedStateChanged(true);
			resumedState = true;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void resetState() {
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public boolean isUnavailable() { // 页面是否不可用: context或activity为空, 或activity正在结束
		// Subclasses check this inside posted runnables before touching views.
		return getContext() == null || getActivity() == null || getActivity().isFinishing();
	}

	// 在onPause和onResume中赋值
	public boolean isResumedState() {
		return resumedState;
	}

	// resumedState改变时回调, 回调时resumedState仍为旧值
	public void onResumedStateChanged(boolean resumedState) {
	}

	// 上层页面出栈后重新回到前台: onResume不会再走, 在此重新开始页面统计
	public void onResumeFromBackStack() {
		BEvent.umOnPageStart(getPageName());
	}

	// 判断满足快速点击情况下的系统时间的流逝判定
	public boolean checkFastClick(int times) {
		boolean result = false;
		// With lastClickTime at 1000 and the current time at 1300, a limit of 500 gives true. The
		// time is recorded on every call, so repeated taps keep counting as fast.
		if (System.currentTimeMillis() - lastClickTime < times) {
			result = true;
		}
		lastClickTime = System.currentTimeMillis();
		return result;
	}

	public void initWindowControl() {
		if (windowControl == null) {
			windowControl = new WindowControl(getActivity());
		}
	}


	public String getPageKey() {
		return pageKey;
	}

	public void setPageKey(String pageKey) {
		this.pageKey = pageKey;
	}

	// 处理返回键时,防抖动
	public boolean dispatchKeyEvent(int requestCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// When Util.doubleClickFilter(0) reports a repeat, the back key is consumed without
			// doing anything. Otherwise it is consumed only if the manager actually went back.
			if (!Util.doubleClickFilter(0)) {
				if (BookStoreFragmentManager.getInstance().goBack()) {
					//如果成功将二级页进行回退，返回true
					return true;
				}
				// 如果不成功，后续操作
				return false;
			} else {
				// 否则返回
				return true;
			}
		}
		return false;
	}

	// 设置父fragment
	public void setParentBase(CommonFragmentBase parentBase) {
		this.parentBase = parentBase;
	}


	public String getFragmentTag() {
		// Falls back to a fixed name when neither setFragmentTag nor setIndex has been called.
		return fragmentTag != null ? fragmentTag : "CommonFragmentBase";
	}

	// 设置加入 FragmentManager 时使用的 tag
	public void setFragmentTag(String fragmentTag) {
		this.fragmentTag = fragmentTag;
	}

	// 设置页面在栈中的序号, tag 由序号生成
	public void setIndex(int index) {
		this.index = index;
		// For example, setIndex(2) on CategoryHomeFragment gives the tag "CategoryHomeFragment2",
		// replacing any tag set earlier.
		this.fragmentTag = getClass().getSimpleName() + index;
	}

	// 处理消息
	public void handleMessage(Message msg) {

	}

	public void onUserVisibleChanged(boolean isVisibleToUser) {
 	}
}
