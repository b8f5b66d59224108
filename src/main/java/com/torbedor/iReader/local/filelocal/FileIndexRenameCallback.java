/*
 * Applies an index rename directly, without posting. A present item's path and the new name go to
 * ActivityLocalBook.access$3300, then the index adapter, if it exists, binds the new name to the
 * item.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;

class FileIndexRenameCallback implements FileIndexManager.RenameCallback {
    final ActivityLocalBook activity;

    FileIndexRenameCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onRenamed(FileIndexItem item, String newName) {
        if (item != null) {
            ActivityLocalBook.access$3300(this.activity, item.path, newName);
        }
        if (this.activity.indexBookAdapter != null) {
            this.activity.indexBookAdapter.bindFile(item, newName);
        }
    }
}
