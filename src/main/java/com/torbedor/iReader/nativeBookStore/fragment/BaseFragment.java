package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 书城 fragment 的最底层基类：BaseFragmentManager 通过它分发按键与消息，并在它销毁时
 * 得到通知，以维护当前页面的 tag 栈。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 由 BaseFragmentManager 设置，fragment 销毁时回调
     */
    public interface FragmentCallback {
        void onFragmentDestroyed(String tag);
    }

    public FragmentCallback fragmentCallback;
    /**
     * 作为页面栈中推入的页面显示时为 true；作为容器 activity 的第一页替换进来时为 false
     */
    public boolean needMargin = true;
    /**
     * 子类缓存的页面根布局
     */
    public View fragmentView;
    public boolean mIsVisible;
    /**
     * 首页 tab 页面是否为预加载创建
     */
    public boolean preload;

    public void setFragmentCallback(FragmentCallback callback) {
        fragmentCallback = callback;
    }

    public void setNeedMargin(boolean needMargin) {
        this.needMargin = needMargin;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    /**
     * 页面参数，在加入 FragmentManager 之前设置；为 null 时保留原有参数
     */
    public void setParam(Bundle param) {
        if (param != null) {
            setArguments(param);
        }
    }

    /**
     * 加入 FragmentManager 时使用的 tag
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /**
     * Keys reach the fragment through here; handleKeyEvent decides whether it consumes them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyEvent(keyCode, event);
    }

    /**
     * 默认不消费按键
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 容器 activity 转发来的消息，默认不处理
     */
    public void handleMessage(Message msg) {
    }

    /**
     * 页面对用户可见状态变化（如首页 tab 切换），变化时通知 onUserVisibleChanged
     */
    public void setUserVisible(boolean visible) {
        if (mIsVisible != visible) {
            mIsVisible = visible;
            onUserVisibleChanged(visible);
        }
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    /**
     * 页面当前是否对用户可见（由 setUserVisible 维护）
     */
    public boolean isVisibleToUser() {
        return mIsVisible;
    }

    /**
     * 页面布局尚未创建或已经销毁
     */
    public boolean isViewDestroyed() {
        return getView() == null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentCallback != null) {
            fragmentCallback.onFragmentDestroyed(getFragmentTag());
        }
    }
}
