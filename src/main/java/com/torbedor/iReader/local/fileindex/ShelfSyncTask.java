/*
 * Holds the two lists and the callback for one shelf sync. If either list is null or empty, it
 * returns without calling the callback. Otherwise it starts a SyncResultTask on another thread,
 * which reads these fields.
 */
package com.torbedor.iReader.local.fileindex;

import java.util.ArrayList;

class ShelfSyncTask implements Runnable {
    final FileIndexManager manager;
    final ArrayList shelfItems;
    final ArrayList scannedBooks;
    final FileIndexManager.DeleteCallback callback;

    ShelfSyncTask(FileIndexManager manager, ArrayList shelfItems,
                  ArrayList scannedBooks, FileIndexManager.DeleteCallback callback) {
        super();
        this.manager = manager;
        this.shelfItems = shelfItems;
        this.scannedBooks = scannedBooks;
        this.callback = callback;
    }

    public void run() {
        if(this.shelfItems == null || this.shelfItems.size() == 0
                || this.scannedBooks == null || this.scannedBooks.size() == 0) {
            return;
        }

        new Thread(new SyncResultTask(this)).start();
    }
}
