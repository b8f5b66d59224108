/*
 * Index deletion callback with an empty start step. When deletion finishes it posts a
 * FileIndexRefreshRunnable with the removed list and position value to the activity's handler, so
 * the adapter and empty state update with no hint, progress dialog or toast.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;

import java.util.ArrayList;

class FileIndexRefreshCallback implements FileIndexManager.DeleteCallback {
    final ActivityLocalBook activity;

    FileIndexRefreshCallback(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.local.fileindex.FileIndexManager.DeleteCallback
    public void onStart() {
    }

    @Override // com.torbedor.iReader.local.fileindex.FileIndexManager.DeleteCallback
    public void onFinished(ArrayList<FileIndexItem> list, int position) {
        this.activity.mHandler.post(new FileIndexRefreshRunnable(this, list, position));
    }
}
