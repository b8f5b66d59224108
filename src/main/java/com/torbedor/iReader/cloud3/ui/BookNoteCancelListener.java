/*
 * Cancel callback for the note list screen; any cancel, whatever object it carries, becomes a
 * cancel of the current CloudSyncManager operation.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

import ea.CloudSyncManager;

class BookNoteCancelListener implements APP.CancelCallback {
    final ActivityBookNoteList activity;

    BookNoteCancelListener(ActivityBookNoteList activityBookNoteList) {
        this.activity = activityBookNoteList;
    }

    @Override
    public void onCancel(Object o) {
        CloudSyncManager.getInstance().cancel();
    }
}
