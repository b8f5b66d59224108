/*
 * Shared base for the VIP privilege pages. initViews sets up the common title bar, and both the
 * back key and the bar's left icon lead to closePage, which asks the hosting VipHomeActivity to
 * remove its top fragment.
 */
package com.torbedor.iReader.account.vip;

import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class VipPrivilegeCommonFragment extends BookStoreFragmentBase {
    public ZYTitleBar titleBar;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the activity's own back handling does not run while
        // this page is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initViews(){
        titleBar = (ZYTitleBar) findViewById(R.id.vip_public_title_bar);
        titleBar.initView();
        titleBar.setTitle(R.string.vip_privilege_title_text);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    public void closePage(){
        // The cast requires the host to be a VipHomeActivity; under any other host it throws
        // ClassCastException. A detached or finishing host is skipped.
        VipHomeActivity activity = (VipHomeActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.removeTopFragment();
        }
    }

}
