/*
 * Imports a list of scanned files into the shelf on a worker thread, inside one database
 * transaction that runs while holding the DBAdapter singleton's lock. It sets the manager's shared
 * isAdding flag, calls onStart, and imports each eligible item in list order. Whatever happens in
 * the loop, it then reports the imported items and their count through onFinished. If another
 * thread clears isAdding, the loop stops before the next item.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;

import app.filebrowser.BookImporter;

import java.util.ArrayList;

class AddToShelfTask implements Runnable {
    final FileIndexManager manager;
    final FileIndexManager.IndexCallback callback;
    /**
     * Raw list whose elements are each cast to FileIndexItem inside the loop.
     */
    final ArrayList items;
    /**
     * When true, every item is imported with the second importBook argument set to true; when
     * false, only items with pendingAdd set are imported, with that argument false.
     */
    final boolean forceAdd;
    final boolean keepSource;

    AddToShelfTask(FileIndexManager manager, FileIndexManager.IndexCallback callback, ArrayList items,
                   boolean forceAdd, boolean keepSource) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.items = items;
        this.forceAdd = forceAdd;
        this.keepSource = keepSource;
    }

    public void run() {
        long currentTime = System.currentTimeMillis();
        LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");
        // The loop condition re-reads this flag on each pass, so clearing it from elsewhere ends
        // the import after the current item.
        this.manager.isAdding = true;
        if(this.callback != null) {
            this.callback.onStart();
        }

        ArrayList<FileIndexItem> successItems = new ArrayList<FileIndexItem>();
        int addedCount = 0;
        // Locking the adapter instance keeps this transaction from interleaving with other code
        // that synchronizes on the same instance.
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            try {
                BookImporter importer = new BookImporter();
                int total = this.items.size();
                int i = 0;
                // Example: three items with only the second one flagged pendingAdd and forceAdd
                // false gives one importBook call; if it succeeds, successItems holds that item
                // and addedCount is 1.
                while (i < total && this.manager.isAdding) {
                    FileIndexItem current = (FileIndexItem) this.items.get(i);
                    boolean success = false;
                    if(this.forceAdd) {
                        success = importer.importBook(current, true, this.keepSource);
                        if(success) {
                            // A successful import clears pendingAdd and sets onShelf, so a later
                            // delete or sync pass treats the item as already added.
                            current.pendingAdd = false;
                            current.onShelf = true;
                            successItems.add(current);
                            addedCount++;
                        }
                    } else if(current.pendingAdd) {
                        success = importer.importBook(current, false, this.keepSource);
                        if(success) {
                            current.pendingAdd = false;
                            current.onShelf = true;
                            successItems.add(current);
                            addedCount++;
                        }
                    }
                    i++;
                }

                LOG.I("LOG", "---------Thread Local File Add 2 Shelf-  end --"
                        + (System.currentTimeMillis() - currentTime));
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                // This also runs after an exception in the loop: the transaction is still marked
                // successful and ended, and the callback receives only the items imported before
                // the failure.
                DBAdapter.getInstance().setTransactionSuccessful();
                DBAdapter.getInstance().endTransaction();
                if(this.callback != null) {
                    this.callback.onFinished(successItems, addedCount);
                }
            }
        }
    }
}
