/*
 * Local removal listener with feedback. onStart posts LocalDeleteTipRunnable for the deletion hint
 * and onComplete posts DeleteEntriesRunnable with the removed items and selected count, both on
 * the activity's handler.
 */
package com.torbedor.iReader.local.filelocal;

import dialog.FileItem;

import java.util.ArrayList;

class FileLocalDeleteCallback implements LocalFileManager.RemoveListener {
    final ActivityLocalBook activity;

    FileLocalDeleteCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.local.filelocal.LocalFileManager.RemoveListener
    public void onStart() {
        this.activity.mHandler.post(new LocalDeleteTipRunnable(this));
    }

    @Override // com.torbedor.iReader.local.filelocal.LocalFileManager.RemoveListener
    public void onComplete(ArrayList<FileItem> list, int selectCount) {
        this.activity.mHandler.post(new DeleteEntriesRunnable(this, list, selectCount));
    }
}
