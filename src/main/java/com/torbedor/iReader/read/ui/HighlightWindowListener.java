/*
 * Tears down highlight state when its own highlight window closes. If the closed id matches that
 * window and clearOnClose was set, the highlighter's picture is cleared and the layout core leaves
 * highlight mode. Closes of other windows, and every open event, do nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadHighlight;

class HighlightWindowListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;
    final boolean clearOnClose;
    final WindowReadHighlight highlightWindow;

    HighlightWindowListener(Activity_BookBrowser_TXT activity, WindowReadHighlight windowReadHighlight, boolean clearOnClose) {
        this.activity = activity;
        this.highlightWindow = windowReadHighlight;
        this.clearOnClose = clearOnClose;
    }

    @Override
    public void onOpened(int windowId) {
    }

    @Override
    public void onClosed(int windowId) {
        if (windowId == this.highlightWindow.getId() && this.clearOnClose) {
            this.activity.highLighter.clearPicture();
            this.activity.layoutCore.exitHighlight();
        }
    }
}
