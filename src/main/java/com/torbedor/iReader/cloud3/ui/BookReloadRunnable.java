/*
 * Refreshes the download state of the book held by the BookInfoHttpListener, passing its file path
 * and false.
 */
package com.torbedor.iReader.cloud3.ui;

class BookReloadRunnable implements Runnable {
    final BookInfoHttpListener parent;

    BookReloadRunnable(BookInfoHttpListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateDownloadState(parent.book.getBookPath(), false);
    }
}
