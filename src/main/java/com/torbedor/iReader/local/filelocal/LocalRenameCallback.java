/*
 * Applies a local rename directly. If the item and its file are non-null, the file's absolute path
 * and the new full name go to ActivityLocalBook.access$4200, then the local adapter, if present,
 * binds the new name to the item.
 */
package com.torbedor.iReader.local.filelocal;

import dialog.FileItem;

class LocalRenameCallback implements LocalFileManager.PathResultListener {
    final ActivityLocalBook activity;

    LocalRenameCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onFileResult(FileItem item, String newFullName) {
        if (!(item == null || item.file == null)) {
            ActivityLocalBook.access$4200(this.activity, item.file.getAbsolutePath(), newFullName);
        }
        if (this.activity.localBookAdapter != null) {
            this.activity.localBookAdapter.bindFile(item, newFullName);
        }
    }
}
