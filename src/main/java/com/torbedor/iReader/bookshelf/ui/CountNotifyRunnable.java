/*
 * Gives one count listener the current size of its owner's selected-book map, read when the
 * runnable runs rather than when it was created.
 */
package com.torbedor.iReader.bookshelf.ui;

class CountNotifyRunnable implements Runnable {
    final BookShelfSelector.OnCountChangeListener listener;
    final BookShelfSelector owner;

    CountNotifyRunnable(BookShelfSelector bookShelfSelector, BookShelfSelector.OnCountChangeListener onCountChangeListener) {
        this.owner = bookShelfSelector;
        this.listener = onCountChangeListener;
    }

    @Override
    public void run() {
        this.listener.onCountChanged(this.owner.selectedBooks.size());
    }
}
