/*
 * Hides the system navigation bar through SystemBarUtil when a watched window closes; open events
 * do nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class TxtNavigationBarListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;

    TxtNavigationBarListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(int id) {
    }

    @Override
    public void onClosed(int id) {
        // No id is checked, so every close reported to this listener hides the bar.
        SystemBarUtil.closeNavigationBar(this.activity);
    }
}
