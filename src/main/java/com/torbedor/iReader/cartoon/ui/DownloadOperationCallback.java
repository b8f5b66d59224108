/*
 * Network-choice callback for book-wide download control. Confirm, proceed and no-network each
 * stop the activity's book in PageLoaderManager. Cancel only pauses it, and waiting for a
 * connection leaves it as it is.
 */
package com.torbedor.iReader.cartoon.ui;

import download.PageLoaderManager;

class DownloadOperationCallback implements CartoonSelectionManager.NetworkChoiceCallback {
    final ActivityCartoonDownloadNew downloadActivity;

    DownloadOperationCallback(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onConfirm() {
        PageLoaderManager.getInstance().stop(downloadActivity.bookId);
    }

    @Override
    public void onCancel() {
        PageLoaderManager.getInstance().pause(downloadActivity.bookId);
    }

    @Override
    public void onWaitForConnection() {
    }

    @Override
    public void onNoNetwork() {
        PageLoaderManager.getInstance().stop(downloadActivity.bookId);
    }

    @Override
    public void onProceed() {
        PageLoaderManager.getInstance().stop(downloadActivity.bookId);
    }
}
