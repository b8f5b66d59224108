/*
 * Window status listener for the HTML reader. Every window close, whatever its id, hides the
 * system navigation bar again through SystemBarUtil, while opening a window does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class HtmlWindowStatusListener  implements ListenerWindowStatus {
    final Activity_BookBrowser_HTML activity;

    HtmlWindowStatusListener(Activity_BookBrowser_HTML activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onClosed(int windowId) {
        SystemBarUtil.closeNavigationBar(this.activity);
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onOpened(int windowId) {
    }
}
