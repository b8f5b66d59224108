package com.torbedor.iReader.account.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import asset.ui.AssetRecordFragment2;

/**
 * 账户消费记录页面。
 *
 */
public class ActivityAccountAsset extends CommonFragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate so the base class sees it while setting up the status
        // bar.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_asset_main_layout);

        // The record list fragment is placed into the container inflated just above, so the layout
        // must be set first. The tap that opened this page set the repeat-tap filter, which the
        // navigator checks, so it is reset first (as BookStoreFragmentManager.startFragment2 does).
        Util.resetLastClickTime();
        BookStoreNavigator.getInstance2().showFragment(
                R.id.account_asset_main_container,
                new AssetRecordFragment2());

        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_account_payrecord_page"));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The record pages were shown through BookStoreNavigator, so the top one handles the key
        // first (the first page finishes this activity on BACK).
        if (BookStoreNavigator.getInstance2().dispatchKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The slide-out animation is applied after super.finish so it replaces the default exit
        // transition.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause with the same page name.
        BEvent.umOnPageStart("me_account_payrecord_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_payrecord_page");
        BEvent.umOnPagePause(this);


    }
}
