/*
 * Cancels the activity's download task when the app's cancel callback fires. If no task exists
 * nothing happens, and the passed object is ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;

class DownloadCancelListener2 implements APP.CancelCallback {
    final ActivityCartoonDownloadNew downloadActivity;

    DownloadCancelListener2(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onCancel(Object obj) {
        if (downloadActivity.downloadTask != null) {
            downloadActivity.downloadTask.cancel();
        }
    }
}
