/*
 * Forwards FileScanner events to the activity's UI handler: start posts ShowSearchTipRunnable,
 * finish posts RefreshListRunnable2 with the scanned list, and per-item events are ignored.
 */
package com.torbedor.iReader.local.filelocal;

import dialog.FileItem;

import java.util.ArrayList;

/**
 * 扫描回调接口实现，方便操作ActivityLocalBook的原始数据结构
 * 该回调只是回调为了显示，并不会进行文件添加。
 */
class LocalBookScanCallback implements FileScanner.ScanListener {
    final ActivityLocalBook activity;

    LocalBookScanCallback(ActivityLocalBook owner) {
        this.activity = owner;
    }

    @Override
    public void onScanStart(boolean show) {
        this.activity.mHandler.post(new ShowSearchTipRunnable(this, show));
    }

    @Override
    public void onScanFinished(ArrayList<FileItem> scannedFiles, boolean cancel) {
        // The cancel flag is not checked, so a cancelled scan still posts the list it reports.
        this.activity.mHandler.post(new RefreshListRunnable2(this, scannedFiles));
    }

    @Override
    public void onItemFound(FileItem item, int itemCount) {
        // do nothing
    }

}
