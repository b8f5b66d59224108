/*
 * Tracks the reader menu window. Opening only logs an event. Closing does several things: it hides
 * the system bars again when the read config does not allow them, and closes the navigation bar
 * unless window 900000001 is still showing. It also clears the activity's autoLoad flag and logs
 * the close.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class CartoonMenuStatusListener implements ListenerWindowStatus {
    final ActivityCartoon cartoon;

    CartoonMenuStatusListener(ActivityCartoon a) {
        cartoon = a;
    }

    @Override
    public void onOpened(int windowID) {
        BEvent.umEvent("book_reading_operation",
                UmengParams.buildParams("operation", "cartoon_open_menu", "book_id",
                        TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
    }

    @Override
    public void onClosed(int windowID) {
        // When the config does not enable the system bar, both the bar flag and the status bar are
        // switched off again each time the menu closes.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.setSystemBarEnabled(cartoon.systemBar, false);
            cartoon.hideSystemStatusBar();
        }
        if (!cartoon.mControl.isShowing(900000001)) {
            SystemBarUtil.closeNavigationBar(cartoon);
        }
        // autoLoad is reset on every close, whatever the config or other windows say.
        cartoon.autoLoad = false;
        BEvent.umEvent("book_reading_operation",
                UmengParams.buildParams("operation", "cartoon_close_menu", "book_id",
                        TextUtils.isEmpty(cartoon.cartoonId) ? "null" : cartoon.cartoonId));
    }
}
