/*
 * Starts a notebook fetch through the shared CloudSyncManager, with results going to a
 * CloudNoteListCallback that holds this runnable.
 */
package com.torbedor.iReader.cloud3.ui;

import ea.CloudSyncManager;

class LoadNotesRunnable implements Runnable {
    final ActivityMyCloudNoteList activity;

    LoadNotesRunnable(ActivityMyCloudNoteList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CloudSyncManager.getInstance().fetchNotebooks(new
                CloudNoteListCallback(this));
    }
}
