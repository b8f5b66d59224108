/*
 * Handles the server reply to a note deletion started by BookNoteDeleteListener. Success shows a
 * confirmation toast and asks the activity to remove the deleted highlight. Error shows a
 * network-error toast. Both paths close the progress dialog.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

import cloudbean.NoteItemListener;

class BookNoteDeleteCallback implements NoteItemListener {
    final BookNoteDeleteListener parent;

    BookNoteDeleteCallback(BookNoteDeleteListener bookNoteDeleteListener) {
        this.parent = bookNoteDeleteListener;
    }

    @Override
    public void onSuccess(ArrayList arrayList) {
        APP.showToast(R.string.delete_bookNote_SUCC);
        parent.activity.removeHighlightLater(parent.highLight);
        APP.hideProgressDialog();
    }

    @Override
    public void onError(int i) {
        APP.showToast(R.string.tip_net_error);
        APP.hideProgressDialog();
    }
}
