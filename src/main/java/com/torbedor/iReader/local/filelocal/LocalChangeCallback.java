/*
 * Path-result listener that ignores its arguments and posts a LocalChangeRunnable to the
 * activity's handler, so the local list is redrawn there.
 */
package com.torbedor.iReader.local.filelocal;

import dialog.FileItem;

class LocalChangeCallback implements LocalFileManager.PathResultListener {
    final ActivityLocalBook activity;

    LocalChangeCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onFileResult(FileItem item, String newFullName) {
        this.activity.mHandler.post(new LocalChangeRunnable(this));
    }
}
