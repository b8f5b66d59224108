/*
 * Finishes a successful booklist update on the UI thread. It calls onEditSuccess with the
 * listener's bookId and bookName, then clears the edit screen's saving flag.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class BookListUpdateRunnable implements Runnable {
    final BookListUpdateListener listener;

    BookListUpdateRunnable(BookListUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.edit.onEditSuccess(listener.bookId, listener.bookName);
        listener.edit.saving = false;
    }
}
