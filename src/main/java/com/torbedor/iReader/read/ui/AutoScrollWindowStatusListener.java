/*
 * Resumes auto-scrolling in the TXT activity when the auto-scroll window closes; open events do
 * nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowAutoScroll;

class AutoScrollWindowStatusListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;
    final WindowAutoScroll scrollWindow;

    AutoScrollWindowStatusListener(Activity_BookBrowser_TXT activity, WindowAutoScroll scrollWindow) {
        this.activity = activity;
        this.scrollWindow = scrollWindow;
    }

    @Override
    public void onOpened(int viewId) {
    }

    @Override
    public void onClosed(int viewId) {
        // The id check means only the close of this particular scroll window resumes scrolling; a
        // close with any other id is ignored.
        if (this.scrollWindow.getId() == viewId) {
            this.activity.layoutCore.onResumeAutoScroll();
        }
    }
}
