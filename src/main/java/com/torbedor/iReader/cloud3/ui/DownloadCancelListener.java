/*
 * Cancels the current cloud sync operation through the shared CloudSyncManager when the cancel
 * callback fires; the data passed in is ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

import ea.CloudSyncManager;

class DownloadCancelListener implements APP.CancelCallback {
    final ActivityMyCloudNoteList activity;

    DownloadCancelListener(ActivityMyCloudNoteList activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Object data) {
        CloudSyncManager.getInstance().cancel();
    }
}
