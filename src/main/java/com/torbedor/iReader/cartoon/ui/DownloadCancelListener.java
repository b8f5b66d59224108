/*
 * Cancel callback that stops the download screen's running download thread; when no thread exists,
 * cancelling does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;

class DownloadCancelListener implements APP.CancelCallback {
    final ActivityCartoonDownload download;

    DownloadCancelListener(ActivityCartoonDownload a) {
        download = a;
    }

    @Override
    public void onCancel(Object obj) {
        if (download.downloadThread != null) {
            download.downloadThread.cancel();
        }
    }
}
