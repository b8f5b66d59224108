/*
 * Posted when a local-file deletion starts; it passes the book-deletion hint text and the owning
 * activity to ActivityLocalBook.access$4600.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class LocalDeleteTipRunnable implements Runnable {
    final FileLocalDeleteCallback parent;

    LocalDeleteTipRunnable(FileLocalDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityLocalBook.access$4600(this.parent.activity, APP.getString(R.string.tip_hint_book_del));
    }
}
