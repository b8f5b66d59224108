/*
 * Adds each DownloadInfo in the given list to DownloadManager, then refreshes the skin activity's
 * list.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;

import java.util.ArrayList;

class SkinListRunnable implements Runnable {
    final ActivitySkin activity;
    final ArrayList downloadInfoList;

    SkinListRunnable(ActivitySkin activity, ArrayList downloadInfoList) {
        this.activity = activity;
        this.downloadInfoList = downloadInfoList;
    }

    @Override
    public void run() {
        // A null list counts as empty, so the refresh below still runs.
        int size = downloadInfoList == null ? 0 : downloadInfoList.size();
        for (int i = 0; i < size; i++) {
            // The list is raw, so an element that is not a DownloadInfo throws ClassCastException
            // here.
            DownloadInfo task = (DownloadInfo) downloadInfoList.get(i);
            DownloadManager.getInstance().addTask(task);
        }
        ActivitySkin.refreshList(activity, true);
    }
}
