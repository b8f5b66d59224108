/*
 * Base for VIP privilege sub-pages hosted in VipAccountHomeActivity. Subclasses call initTitleBar
 * while building their view, which wires the title bar's left icon to closePage. Key code 4 also
 * routes to closePage, so both paths remove the top fragment of the hosting activity.
 */
package com.torbedor.iReader.account.vip;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreBackFragment;

/**
 * VIP特权子页面基类
 *
 * - 使用标题栏的@string/vip_privilege_title_text
 * - 返回动作调用(VipAccountHomeActivity)的removeTopFragment方法
 */
public class VipBaseFragment extends BaseStoreBackFragment {

    protected ZYTitleBar titleBar;

    @Override
    public String getPageId() {
        return null;
    }

    protected void initTitleBar() {
        this.titleBar = (ZYTitleBar) findViewSafe(R.id.vip_public_title_bar);
        this.titleBar.adjustForStatusBar();
        this.titleBar.setTitleTextRes(R.string.vip_privilege_title_text);
        this.titleBar.getLeftIconView().setOnClickListener(new BackClickListener(this));
    }

    /**
     * The host is cast to VipAccountHomeActivity, so these pages must only be hosted there. A
     * missing or finishing activity is left alone.
     */
    protected void closePage() {
        VipAccountHomeActivity activity = (VipAccountHomeActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.removeTopFragment();
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            closePage();
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }
}
