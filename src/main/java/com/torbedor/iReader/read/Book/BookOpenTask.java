/*
 * Calls a book's openFile on the thread that runs it; openAsync starts it.
 */
package com.torbedor.iReader.read.Book;

class BookOpenTask implements Runnable {
    final BaseBook book;

    BookOpenTask(BaseBook book) {
        this.book = book;
    }

    @Override
    public void run() {
        book.openFile();
    }
}
