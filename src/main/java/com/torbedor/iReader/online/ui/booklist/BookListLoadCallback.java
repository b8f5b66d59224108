/*
 * Receives book-list load results from the repository and posts them to the AddToBookListDialog's
 * handler. Success goes to LoadBookListSuccessRunnable and failure goes to
 * LoadBookListFailRunnable, so the dialog's fields are changed on that handler's thread.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.BookListRepository;
import app.booklist.PagedResult;

class BookListLoadCallback implements BookListRepository.BookListsCallback {
    final AddToBookListDialog dialog;

    BookListLoadCallback(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(PagedResult<BookListInfo[]> result) {
        dialog.handler.post(new LoadBookListSuccessRunnable(this, result));
    }

    @Override
    public void onError(int code, String message) {
        dialog.handler.post(new LoadBookListFailRunnable(this));
    }
}
