/*
 * Acts on the answer from a delete-confirmation dialog for one highlight. A Boolean true sends the
 * stored note list to CloudSyncManager for deletion with type 2 under the current book's id, and
 * BookNoteDeleteCallback receives the result. A null or false answer cancels the pending sync
 * operation instead.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.ArrayList;

import ea.CloudSyncManager;

class BookNoteDeleteListener implements ListenerDialogEvent {
    final ActivityBookNoteList activity;
    final ArrayList noteList;
    final BookHighLight highLight;

    BookNoteDeleteListener(ActivityBookNoteList activityBookNoteList, ArrayList arrayList, BookHighLight bookHighLight) {
        this.activity = activityBookNoteList;
        this.noteList = arrayList;
        this.highLight = bookHighLight;
    }

    @Override
    public void onEvent(int i, Object obj, Object obj2, int i2) {
        // obj must be null or a Boolean; any other type would fail the cast on the next branch
        // with a ClassCastException.
        if (obj == null) {
            CloudSyncManager.getInstance().cancel();
        } else if (((Boolean) obj).booleanValue()) {
            CloudSyncManager.getInstance().deleteMarkOrNote(2, activity.noteBook.bookId, noteList, new BookNoteDeleteCallback(this));
        } else {
            CloudSyncManager.getInstance().cancel();
        }
    }
}
