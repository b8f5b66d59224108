/*
 * On a worker thread, finds the first item whose path equals oldPath and resets its path, name and
 * pinyin from newPath through setFile. It then reports that item to the callback. If nothing
 * matches, the callback is never called.
 */
package com.torbedor.iReader.local.fileindex;

import java.io.File;
import java.util.ArrayList;

class RenameTask implements Runnable {
    final FileIndexManager manager;
    final ArrayList items;
    final String oldPath;
    final String newPath;
    final FileIndexManager.RenameCallback callback;

    RenameTask(FileIndexManager manager, ArrayList items, String oldPath,
               String newPath, FileIndexManager.RenameCallback callback) {
        super();
        this.manager = manager;
        this.items = items;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.callback = callback;
    }

    public void run() {
        for(FileIndexItem item : (ArrayList<FileIndexItem>) this.items) {
            if(this.oldPath.equals(item.path)) {
                item.setFile(new File(this.newPath));
                if(this.callback != null) {
                    this.callback.onRenamed(item, this.newPath);
                }

                break;
            }
        }
    }
}
