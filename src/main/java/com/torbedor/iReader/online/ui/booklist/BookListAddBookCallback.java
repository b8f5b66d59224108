/*
 * Repository callback for adding books to a book list. On success it reports the flag to the
 * owning activity, sets finishRequested and closes the activity. On failure it shows the returned
 * message as a toast.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

import app.booklist.BookListRepository;

class BookListAddBookCallback implements BookListRepository.DeleteCallback {

    final BookListAddBookClickListener listener;
    final boolean flag;

    BookListAddBookCallback(BookListAddBookClickListener listener, boolean flag) {
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public void onSuccess() {
        listener.activity.onAddFinished(flag);
        listener.activity.finishRequested = true;
        listener.activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        APP.showToast(message);
    }
}
