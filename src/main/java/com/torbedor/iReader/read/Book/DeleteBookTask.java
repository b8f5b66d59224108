/*
 * Deletes the cartoon directory named after the book's mBookID on the thread that runs it;
 * deleteBook starts it when the download size is a special value.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

final class DeleteBookTask implements Runnable {
    final BookItem item;

    DeleteBookTask(BookItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        File dirFile = new File(PATH.getCartoonBookDir(String.valueOf(item.mBookID)));
        FILE.deleteDirectory(dirFile);
    }
}
