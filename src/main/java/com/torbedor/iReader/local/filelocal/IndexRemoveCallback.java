/*
 * Index deletion listener with feedback. onStart posts FileIndexDeleteTipRunnable for the deletion
 * hint and onFinished posts DeleteFilesRunnable with the removed items and position value. Both go
 * through the activity's handler, so the hint step is queued before the finish step.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;

import java.util.ArrayList;

class IndexRemoveCallback implements FileIndexManager.DeleteCallback {
    final ActivityLocalBook activity;

    IndexRemoveCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.local.fileindex.FileIndexManager.DeleteCallback
    public void onStart() {
        this.activity.mHandler.post(new FileIndexDeleteTipRunnable(this));
    }

    @Override // com.torbedor.iReader.local.fileindex.FileIndexManager.DeleteCallback
    public void onFinished(ArrayList<FileIndexItem> list, int position) {
        this.activity.mHandler.post(new DeleteFilesRunnable(this, list, position));
    }
}
