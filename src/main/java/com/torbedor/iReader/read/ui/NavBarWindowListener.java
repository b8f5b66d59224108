/*
 * Hides the navigation bar again each time the watched window closes, and ignores openings. This
 * is the same step BrightTipWindowListener performs, without its one-time tip.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class NavBarWindowListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;

    NavBarWindowListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT) {
        this.activity = activity_BookBrowser_TXT;
    }

    @Override
    public void onClosed(int window) {
        SystemBarUtil.closeNavigationBar(this.activity);
    }

    @Override
    public void onOpened(int window) {
    }
}
