/*
 * Hands the loaded index list to the activity's handler as a ListUpdateRunnable. The list is then
 * installed and the views updated there, rather than inside the loader's callback.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexLoader;

import java.util.ArrayList;

class ListLoadListener implements FileIndexLoader.ListReadyCallback {
    final ActivityLocalBook activity;

    ListLoadListener(ActivityLocalBook book) {
        this.activity = book;
    }

    @Override
    public void onListLoaded(ArrayList<FileIndexItem> list) {
        this.activity.mHandler.post(new ListUpdateRunnable(this, list));
    }
}
