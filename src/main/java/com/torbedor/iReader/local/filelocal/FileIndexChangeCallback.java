/*
 * Index rename callback that ignores the item and new name and only posts a
 * FileIndexChangeRunnable to the activity's handler so the index list is invalidated there.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;

class FileIndexChangeCallback implements FileIndexManager.RenameCallback {
    final ActivityLocalBook activity;

    FileIndexChangeCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onRenamed(FileIndexItem item, String newName) {
        this.activity.mHandler.post(new FileIndexChangeRunnable(this));
    }
}
