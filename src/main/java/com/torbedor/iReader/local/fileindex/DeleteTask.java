/*
 * Deletes the files of a list of indexed items on a worker thread and removes each matching book
 * record by path. It sets the manager's isDeleting flag and checks it before each item, so
 * clearing the flag stops the run. onFinished always fires with the items deleted so far, even
 * after an exception.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.DB.DBAdapter;

import app.filebrowser.FileUtils;

import java.io.File;
import java.util.ArrayList;

class DeleteTask implements Runnable {
    final FileIndexManager manager;
    final FileIndexManager.DeleteCallback listener;
    final ArrayList items;
    final boolean deleteFromDisk;
    
    DeleteTask(FileIndexManager manager, FileIndexManager.DeleteCallback listener, ArrayList items, boolean deleteFromDisk) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.items = items;
        this.deleteFromDisk = deleteFromDisk;
    }
    
    public void run() {
        int index = 0;
        int deletedCount = 0;
    
        this.manager.isDeleting = true;
        if(this.listener != null) {
            this.listener.onStart();
        }

        ArrayList<FileIndexItem> deletedItems = new ArrayList<FileIndexItem>();
        try {
            FileUtils fileUtils = new FileUtils();
            DBAdapter db = DBAdapter.getInstance();
            while(index < this.items.size() && this.manager.isDeleting) {
                FileIndexItem item = (FileIndexItem) this.items.get(index);
                // With deleteFromDisk, every item's file is tried and each success is reported,
                // but only pendingAdd items are counted. Without it, only pendingAdd items are
                // tried and each success counts. Example: two deletable items with only one
                // pendingAdd gives both listed and count 1 in the first case, and one listed and
                // count 1 in the second.
                if(this.deleteFromDisk) {
                    if(fileUtils.deleteFile(new File(item.path))) {
                        // The record is removed only after the file deletion returned true, so a
                        // file that could not be deleted keeps its database entry.
                        db.deleteBook(item.path);
                        deletedItems.add(item);
                        if(item.pendingAdd) {
                            deletedCount++;
                        }
                    }
                }
                else if(item.pendingAdd && fileUtils.deleteFile(new File(item.path))) {
                    db.deleteBook(item.path);
                    deletedItems.add(item);
                    deletedCount++;
                }

                index++;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(this.listener != null) {
                this.listener.onFinished(deletedItems, deletedCount);
            }
        }
    }
}
