/*
 * Network-choice callback for the book-wide download flow. Cancelling, or choosing to wait for a
 * connection, pauses loading for the activity's book in PageLoaderManager. Having no network only
 * shows a toast, and confirm and proceed do nothing here.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import download.PageLoaderManager;

class ChapterDownloadCallback2 implements CartoonSelectionManager.NetworkChoiceCallback {
    final ActivityCartoonDownloadNew downloadActivity;

    ChapterDownloadCallback2(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        PageLoaderManager.getInstance().pause(downloadActivity.bookId);
    }

    @Override
    public void onWaitForConnection() {
        PageLoaderManager.getInstance().pause(downloadActivity.bookId);
    }

    @Override
    public void onNoNetwork() {
        APP.showToast(R.string.cartoon_download_network_prompt);
    }

    @Override
    public void onProceed() {
    }
}
