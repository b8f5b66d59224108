/*
 * Removal listener that does nothing on start and, on completion, posts a DeleteNoRefreshRunnable
 * with the removed items and selected count to the activity's handler, with no hint or progress
 * feedback.
 */
package com.torbedor.iReader.local.filelocal;

import dialog.FileItem;

import java.util.ArrayList;

class DeleteNoRefreshCallback implements LocalFileManager.RemoveListener {
    final ActivityLocalBook activity;

    DeleteNoRefreshCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.local.filelocal.LocalFileManager.RemoveListener
    public void onStart() {
    }

    @Override // com.torbedor.iReader.local.filelocal.LocalFileManager.RemoveListener
    public void onComplete(ArrayList<FileItem> list, int selectCount) {
        this.activity.mHandler.post(new DeleteNoRefreshRunnable(this, list, selectCount));
    }
}
