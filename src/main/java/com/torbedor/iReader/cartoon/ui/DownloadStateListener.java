package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.ui.DownloadStore;

/**
 * Network choice results for this book's download: cancel pauses it, waiting does nothing, and
 * every other choice stops it.
 */
class DownloadStateListener implements NetworkChoiceDialog.NetworkChoiceCallback {

    final ActivityCartoonDownload download;

    DownloadStateListener(ActivityCartoonDownload a) {
        download = a;
    }

    @Override
    public void onCancel() {
        DownloadStore.getInstance().pause(download.bookId);
    }

    @Override
    public void onConfirm() {
        DownloadStore.getInstance().stop(download.bookId);
    }

    @Override
    public void onNoNetwork() {
        DownloadStore.getInstance().stop(download.bookId);
    }

    @Override
    public void onWaitForConnection() {
    }

    @Override
    public void onProceed() {
        DownloadStore.getInstance().stop(download.bookId);
    }
}
