/*
 * Receives FileImporter results. Start posts ScanAddTipRunnable and per-item events are ignored.
 * Completion marks matching rows of the to-import index list as on the shelf, then posts
 * ScanDoneRunnable.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;

import dialog.FileItem;

import java.util.ArrayList;

/**
 * 添加处理结果回调，方便操作ActivityLocalBook的原始数据结构
 */
class ScanResultCallback implements FileImporter.OperationListener {

    final ActivityLocalBook activity;

    ScanResultCallback(ActivityLocalBook owner) {
        this.activity = owner;
    }

    @Override
    public void onStart() {
        this.activity.mHandler.post(new ScanAddTipRunnable(this));
    }

    @Override
    public void onItemProcessed(FileItem item) {
        // do nothing
    }

    @Override
    public void onComplete(ArrayList<FileItem> completeFiles, int failCount) {
        if (activity.indexBookList != null && completeFiles != null) {
            // 文件全部处理完毕之后，将处理结果更新到显示用数据列表中。
            for (FileItem completeFile : completeFiles) {
                // Invalid entries, directories and files without a path are skipped entirely and
                // never reach updatePendingState.
                if (!completeFile.isInvalid() && !completeFile.isDirectory() && completeFile.getPath() != null) {
                    for (FileIndexItem indexItem : activity.indexBookList) {
                        // 寻找与已添加文件路径相同的索引数据，标记为已在书架。
                        String path = indexItem.path;
                        if (!indexItem.isSectionHeader() && path != null
                                && completeFile.getPath().equals(path)) {
                            // Only the first non-header row with the same path is marked, and the
                            // search stops there; updatePendingState below runs for every eligible
                            // file, whether or not a row matched.
                            indexItem.onShelf = true;
                            indexItem.pendingAdd = false;
                            break;
                        }
                    }
                    activity.updatePendingState(completeFile);
                }
            }
        }

        // This post runs even when either list is null, and failCount is handed to
        // ScanDoneRunnable as its count.
        activity.mHandler.post(new ScanDoneRunnable(this, failCount));
    }

}
