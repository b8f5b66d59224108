package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.fragment.BaseFragment;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 书城页面栈：页面以 fragment 的形式推入当前容器 activity 的 fragment_container（或调用方
 * 指定的容器）并加入回退栈。这里记录推入页面的 tag，并把返回键与消息转发给栈顶页面。
 */
public class BaseFragmentManager {

    /**
     * 已推入页面的 tag，最后一个为当前页面
     */
    public final ArrayList<String> fragmentTags = new ArrayList<>();
    /**
     * 交给首页书城页面的参数
     */
    public Bundle param;
    /**
     * 当前所在页面的名称，新打开的页面把它作为来源页
     */
    public String currentPage;
    /**
     * 下一个页面的序号
     */
    private int fragmentIndex;

    private final BaseFragment.FragmentCallback fragmentCallback = new BaseFragment.FragmentCallback() {
        @Override
        public void onFragmentDestroyed(String tag) {
            // Only pushed pages get this callback, so each call ends one push. The tag given at
            // push time may differ from the fragment's own tag; then the newest entry goes.
            int index = fragmentTags.lastIndexOf(tag);
            if (index < 0) {
                index = fragmentTags.size() - 1;
            }
            if (index >= 0) {
                fragmentTags.remove(index);
            }
        }
    };

    /**
     * 当前可以显示书城页面的 activity；不能显示时为 null
     */
    protected FragmentActivityBase getContainerActivity() {
        Activity activity = APP.getCurrActivity();
        if (activity instanceof FragmentActivityBase && canShowFragment((FragmentActivityBase) activity, 0)) {
            return (FragmentActivityBase) activity;
        }
        return null;
    }

    protected boolean canShowFragment(FragmentActivityBase activity, int type) {
        return activity != null && !activity.isFinishing();
    }

    public void setCurrentPage(String page) {
        currentPage = page;
    }

    /**
     * 来源页：打开新页面时所在的页面
     */
    public String getPrePage() {
        return currentPage;
    }

    public Bundle getParam() {
        return param;
    }

    /**
     * 重新开始一个页面栈：清空记录的页面，序号从 0 开始
     */
    public void init() {
        clearFragments();
        fragmentIndex = 0;
    }

    /**
     * 取下一个页面序号
     */
    public int nextIndex() {
        return fragmentIndex++;
    }

    /**
     * 用下一个页面序号生成页面 tag
     */
    public String generateFragmentTag() {
        return "fragment_" + nextIndex();
    }

    public void onStartFragment(String tag) {
        fragmentTags.add(tag);
    }

    public String getCurrentTag() {
        return fragmentTags.isEmpty() ? null : fragmentTags.get(fragmentTags.size() - 1);
    }

    public BaseFragment.FragmentCallback getFragmentCallback() {
        return fragmentCallback;
    }

    /**
     * 容器 activity 回退栈中的页面数
     */
    public int getFragmentCount() {
        FragmentActivityBase activity = getContainerActivity();
        if (activity == null) {
            return 0;
        }
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * 栈顶的书城页面
     */
    public BaseFragment getCurrentFragment() {
        FragmentActivityBase activity = getContainerActivity();
        if (activity == null) {
            return null;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = getCurrentTag();
        Fragment fragment = tag == null ? null : manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = manager.findFragmentById(R.id.fragment_container);
        }
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /**
     * 弹出栈顶页面。只剩一页（或没有页面）时不弹出，关闭它所在的 activity（首页不是容器，这里返回 false）。
     */
    public boolean goBack() {
        FragmentActivityBase activity = getContainerActivity();
        if (activity == null) {
            return false;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1 || manager.isStateSaved()) {
            // 唯一的页面：关闭它所在的 activity，同 BookStoreNavigator.popFragment
            if (!manager.isStateSaved()) {
                activity.finish();
                return true;
            }
            return false;
        }
        manager.popBackStack();
        return true;
    }

    /**
     * 把页面推入调用方指定的容器
     */
    public void addFragment(int containerId, BaseFragment fragment) {
        addFragment(containerId, fragment, null);
    }

    public void addFragment(int containerId, BaseFragment fragment, Bundle bundle) {
        Activity activity = APP.getCurrActivity();
        if (!(activity instanceof FragmentActivityBase) || fragment == null) {
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.setFragmentCallback(fragmentCallback);
        ((FragmentActivityBase) activity).getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                .addToBackStack(null).add(containerId, fragment, fragment.getFragmentTag()).commitAllowingStateLoss();
        onStartFragment(fragment.getFragmentTag());
    }

    /**
     * 返回键先交给栈顶页面
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseFragment fragment = getCurrentFragment();
        return fragment != null && fragment.onKeyDown(keyCode, event);
    }

    /**
     * 容器 activity 未处理的消息交给栈顶页面
     */
    public void handleMessage(Message msg) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.handleMessage(msg);
        }
    }

    /**
     * 容器 activity 结束时清空记录的页面
     */
    public void clearFragments() {
        fragmentTags.clear();
        param = null;
    }
}
