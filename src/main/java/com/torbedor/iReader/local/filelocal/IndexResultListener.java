/*
 * Handles the results of adding index entries to the shelf. onStart posts IndexStartRunnable to
 * show progress. onComplete marks the matching local files as on the shelf, notifies the activity
 * for each entry, then posts IndexDoneRunnable with the count.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.IndexBookAdder;

import dialog.FileItem;

import java.util.ArrayList;

class IndexResultListener implements IndexBookAdder.AddShelfCallback {
    final ActivityLocalBook activity;

    IndexResultListener(ActivityLocalBook book) {
        this.activity = book;
    }

    @Override
    public void onComplete(ArrayList<FileIndexItem> items, int count) {
        // If either list is null, no flags change, but the done runnable is still posted so the
        // dialog is closed.
        if (items != null && this.activity.localBookList != null) {
            for (FileIndexItem item : items) {
                // mark the matching local file as being on the shelf
                for (FileItem item2 : this.activity.localBookList) {
                    if (!(item2.isDirectory() || item2.isExcluded() || item2.getFilePath() == null)) {
                        String path = item.path;
                        if (item2.getFilePath().equals(path)) {
                            item2.onShelf = true;
                            item2.pendingAdd = false;
                            break;
                        }
                    }
                }
                // This runs for every entry, whether or not a local file matched.
                this.activity.onIndexBookAdded(item);
            }
        }
        this.activity.mHandler.post(new IndexDoneRunnable(this, count));
    }

    @Override
    public void onStart() {
        this.activity.mHandler.post(new IndexStartRunnable(this));
    }
}
