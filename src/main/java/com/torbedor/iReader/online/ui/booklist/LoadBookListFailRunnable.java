/*
 * After a failed book-list load, clears the dialog's loading flag and hides its loading indicator.
 */
package com.torbedor.iReader.online.ui.booklist;

class LoadBookListFailRunnable implements Runnable {
    final BookListLoadCallback callback;

    LoadBookListFailRunnable(BookListLoadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.dialog.loading = false;
        callback.dialog.hideLoading();
    }
}
