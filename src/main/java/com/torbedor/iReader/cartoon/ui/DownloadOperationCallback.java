package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.ui.DownloadStore;

/**
 * Network-choice callback for download-all; only cancel pauses, the other outcomes stop.
 */
class DownloadOperationCallback implements CartoonSelectionManager.NetworkChoiceCallback {
    final ActivityCartoonDownloadNew downloadActivity;

    DownloadOperationCallback(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    /**
     * Stopping drops the book's queue, unlike pause in onCancel.
     */
    @Override
    public void onConfirm() {
        DownloadStore.getInstance().stop(downloadActivity.bookId);
    }

    @Override
    public void onCancel() {
        DownloadStore.getInstance().pause(downloadActivity.bookId);
    }

    /**
     * Waiting leaves the downloads untouched.
     */
    @Override
    public void onWaitForConnection() {
    }

    @Override
    public void onNoNetwork() {
        DownloadStore.getInstance().stop(downloadActivity.bookId);
    }

    @Override
    public void onProceed() {
        DownloadStore.getInstance().stop(downloadActivity.bookId);
    }
}
