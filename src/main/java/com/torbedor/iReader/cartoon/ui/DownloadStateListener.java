/*
 * Maps answers from the network choice dialog onto the page loader for this screen's book. Cancel
 * pauses the book's loading; confirm, proceed and no-network all stop it; waiting for a connection
 * changes nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import download.PageLoaderManager;

class DownloadStateListener implements NetworkChoiceDialog.NetworkChoiceCallback {

    final ActivityCartoonDownload download;

    DownloadStateListener(ActivityCartoonDownload a) {
        download = a;
    }

    @Override
    public void onCancel() {
        PageLoaderManager.getInstance().pause(download.bookId);
    }

    @Override
    public void onConfirm() {
        PageLoaderManager.getInstance().stop(download.bookId);
    }

    @Override
    public void onNoNetwork() {
        PageLoaderManager.getInstance().stop(download.bookId);
    }

    @Override
    public void onWaitForConnection() {
    }

    @Override
    public void onProceed() {
        PageLoaderManager.getInstance().stop(download.bookId);
    }
}
