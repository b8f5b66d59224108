/*
 * Cleans up when the search window closes: it stops the searcher if one exists and hides the
 * keyboard. Any exception there is printed and swallowed, so the close completes. The navigation
 * bar is hidden after every close event, whichever window it came from.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadSearch;

class SearchWindowListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;
    final WindowReadSearch searchWindow;

    SearchWindowListener(Activity_BookBrowser_TXT activity, WindowReadSearch windowReadSearch) {
        this.activity = activity;
        this.searchWindow = windowReadSearch;
    }

    @Override
    public void onOpened(int windowId) {
    }

    @Override
    public void onClosed(int windowId) {
        if (windowId == this.searchWindow.getId()) {
            try {
                if (this.activity.searcher != null) {
                    this.activity.searcher.stopSearch();
                }
                this.searchWindow.hideKeyboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SystemBarUtil.closeNavigationBar(this.activity);
    }
}
