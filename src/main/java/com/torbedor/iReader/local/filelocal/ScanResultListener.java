/*
 * Handles the results of adding scanned local files to the shelf. onStart posts ScanStartRunnable.
 * onComplete flags the matching index entries as on the shelf, notifies the activity for each
 * usable file, then posts ScanDoneRunnable2 with the count.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;

import dialog.FileItem;

import java.util.ArrayList;

class ScanResultListener implements LocalBookAdder.OperationListener {
    final ActivityLocalBook activity;

    ScanResultListener(ActivityLocalBook book) {
        this.activity = book;
    }

    @Override
    public void onStart() {
        this.activity.mHandler.post(new ScanStartRunnable(this));
    }

    @Override
    public void onComplete(ArrayList<FileItem> items, int count) {
        // Both lists are required. If either is null, no entry is marked and onLocalBookAdded is
        // not called for any file, but the done runnable is still posted.
        if (this.activity.indexBookList != null && items != null) {
            for (FileItem item : items) {
                if (!(item.isDirectory() || item.isExcluded() || item.getFilePath() == null)) {
                    // mark the matching index entry as being on the shelf
                    for (FileIndexItem indexItem : this.activity.indexBookList) {
                        String path = indexItem.path;
                        if (!indexItem.isExcluded() && path != null && item.getFilePath().equals(path)) {
                            indexItem.onShelf = true;
                            indexItem.pendingAdd = false;
                            break;
                        }
                    }
                    // Unlike the index path, directories, excluded files and files without a path
                    // are never reported to the activity.
                    this.activity.onLocalBookAdded(item);
                }
            }
        }
        this.activity.mHandler.post(new ScanDoneRunnable2(this, count));
    }

    @Override
    public void onItemAdded(FileItem fileItem) {
    }
}
