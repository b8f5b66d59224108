/*
 * Keeps each scanned item whose path equals the path of a FileItem from the parent task that is
 * neither a directory nor excluded. Results follow the FileItem list's order. It counts the kept
 * items that still have pendingAdd set, then passes the list and the count to onFinished.
 */
package com.torbedor.iReader.local.fileindex;

import dialog.FileItem;

import java.util.ArrayList;

class SyncResultTask implements Runnable {
    final ShelfSyncTask parentTask;

    SyncResultTask(ShelfSyncTask parentTask) {
        super();
        this.parentTask = parentTask;
    }

    public void run() {
        ArrayList<FileIndexItem> result = new ArrayList<FileIndexItem>();
        int pendingCount = 0;
        for(FileItem item : (ArrayList<FileItem>) this.parentTask.shelfItems) {
            if(item.isDirectory() || item.isExcluded()) {
                continue;
            }

            for(FileIndexItem scanned : (ArrayList<FileIndexItem>) this.parentTask.scannedBooks) {
                if(scanned.path.equals(item.getPath())) {
                    result.add(scanned);
                    if(scanned.pendingAdd) {
                        pendingCount++;
                    }

                    // Stopping at the first match means each FileItem adds at most one scanned
                    // item.
                    break;
                }
            }
        }

        if(this.parentTask.callback != null) {
            this.parentTask.callback.onFinished(result, pendingCount);
        }
    }
}
