/*
 * On every window close, whatever its id, clears the activity's loaderHelper and detaches the
 * batch download listener by passing null to BatchDownloadManager. Opening a window does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

import app.book.drm.BatchDownloadManager;
import app.book.drm.DownloadCallback;

class TxtWindowStatusListener  implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;

    TxtWindowStatusListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onClosed(int windowId) {
        this.activity.loaderHelper = null;
        BatchDownloadManager.getInstance().setBatchListener((DownloadCallback) null);
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onOpened(int windowId) {
    }
}
