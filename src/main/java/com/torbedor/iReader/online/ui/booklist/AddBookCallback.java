/*
 * Receives the outcome of the repository request made when a book list is tapped in the add
 * dialog. It hands that outcome to the main thread by posting AddBookSuccessRunnable or
 * AddBookFailureRunnable through a Handler on the dialog context's main looper.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import app.booklist.BookListRepository;

class AddBookCallback implements BookListRepository.DeleteCallback {
    final BookListItemClickListener parent;
    /**
     * Holds the list id that BookListItemClickListener passes in. AddBookSuccessRunnable forwards
     * it to onCreated.
     */
    final int position;

    AddBookCallback(BookListItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        new Handler(this.parent.dialog.context.getMainLooper()).post(new AddBookSuccessRunnable(this));
    }

    @Override
    public void onError(int i, String str) {
        new Handler(this.parent.dialog.context.getMainLooper()).post(new AddBookFailureRunnable(this, i, str));
    }
}
