/*
 * When the quick search window itself closes, search highlighting is removed in the layout core
 * and the page is redrawn, so the keyword is no longer marked. Closes of other windows, and every
 * open event, are ignored.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadQuick;

class QuickWindowListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;
    final WindowReadQuick quickWindow;

    QuickWindowListener(Activity_BookBrowser_TXT activity, WindowReadQuick windowReadQuick) {
        this.activity = activity;
        this.quickWindow = windowReadQuick;
    }

    @Override
    public void onOpened(int windowId) {
    }

    @Override
    public void onClosed(int windowId) {
        if (this.quickWindow.getId() == windowId) {
            this.activity.layoutCore.exitSearchHighlight();
            this.activity.layoutCore.onRefreshPage(true);
        }
    }
}
