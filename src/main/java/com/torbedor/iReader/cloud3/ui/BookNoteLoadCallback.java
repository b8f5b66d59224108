/*
 * Receives downloaded notes for a book. On success, the first list element is handed to
 * fillNoteBook as a BookBase, the progress dialog closes, and the whole list goes to
 * BookNoteLoadUpdater on the activity's handler. On error, a network-error toast is shown instead.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.book.BookBase;
import cloudbean.NoteItemListener;

class BookNoteLoadCallback implements NoteItemListener {
    final ActivityBookNoteList activity;

    BookNoteLoadCallback(ActivityBookNoteList activityBookNoteList) {
        this.activity = activityBookNoteList;
    }

    @Override
    public void onSuccess(final ArrayList list) {
        // The list must hold at least one element, and that element must be a BookBase; an empty
        // list throws here.
        BookBase base = (BookBase) list.get(0);
        activity.fillNoteBook(base);
        APP.hideProgressDialog();
        activity.mHandler.post(new BookNoteLoadUpdater(this, list));
    }

    @Override
    public void onError(int i) {
        APP.showToast(R.string.tip_net_error);
        APP.hideProgressDialog();

    }
}
