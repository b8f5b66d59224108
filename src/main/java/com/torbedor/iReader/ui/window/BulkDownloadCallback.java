/*
 * Receives download results for the chapter list and re-posts each one to the current activity's
 * UI thread as a ChapListDownloadRunnable; results are dropped when no activity is current.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.app.APP;

import app.book.drm.DownloadCallback;
import download.DownloadInfo;

class BulkDownloadCallback implements DownloadCallback {

    final WindowUIChapList owner;

    BulkDownloadCallback(WindowUIChapList list) {
        owner = list;
    }

    @Override
    public void onDownloadResult(DownloadInfo info, boolean success) {
        if (APP.getCurrActivity() == null) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new ChapListDownloadRunnable(this, success, info));
    }
}
