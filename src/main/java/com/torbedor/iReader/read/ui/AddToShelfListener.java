/*
 * Handles a button press in the delete-book dialog built by DeleteBookDialogTask. When the pressed
 * button carries true, it looks up the open book's holder by its database id, marks that holder in
 * the shelf selector and starts a DeleteBookThread on the current handler. In every case the
 * dialog is then closed.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import dialog.BookHolder;
import app.eldazo.DeleteBookThread;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class AddToShelfListener implements Listener_CompoundChange {
    final DeleteBookDialogTask owner;
    final ButtonDialog dialog;

    AddToShelfListener(DeleteBookDialogTask task, ButtonDialog buttonDialog) {
        this.owner = task;
        this.dialog = buttonDialog;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence charSequence, int i, Object o) {
        // o is the pressed button's Boolean from the dialog's check array: false for Cancel, true
        // for delete.
        if (((Boolean) o).booleanValue()) {
            long bookId = this.owner.activity.book.getBookItem().mID;
            BookHolder holder = DBAdapter.getInstance().queryBookWithHolder(bookId);
            BookShelfSelector.getInstance().select(holder);
            new DeleteBookThread(APP.getCurrHandler(), false).startTask();
        }
        // Guarded so a dialog that is already closed, or absent, is left alone.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
