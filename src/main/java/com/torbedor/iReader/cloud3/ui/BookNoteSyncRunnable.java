/*
 * Starts a download of notes for the activity's bookUuid, with results going to the activity's
 * noteItemListener.
 */
package com.torbedor.iReader.cloud3.ui;

import ea.CloudSyncManager;

class BookNoteSyncRunnable implements Runnable {
    final ActivityBookNoteList activity;

    BookNoteSyncRunnable(ActivityBookNoteList activityBookNoteList) {
        this.activity = activityBookNoteList;
    }

    @Override
    public void run() {
        CloudSyncManager.getInstance().downloadNotes(activity.bookUuid, activity.noteItemListener);
    }
}
