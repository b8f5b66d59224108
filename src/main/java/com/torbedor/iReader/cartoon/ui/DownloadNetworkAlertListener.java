/*
 * Reacts to the network prompt for one chapter. Cancel and waiting for a connection both call
 * reportError for this book and chapter index, and no network shows a toast. Confirm and proceed
 * take no action.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.DownloadModule.DownloadRecord;
import com.torbedor.read.R;

import download.PageLoaderManager;

class DownloadNetworkAlertListener implements CartoonSelectionManager.NetworkChoiceCallback {
    final CartoonDownloadDeleteView host;
    /**
     * The record that was tapped; its bookId and chapterIndex identify the loader entry.
     */
    final DownloadRecord chapter;

    DownloadNetworkAlertListener(CartoonDownloadDeleteView view, DownloadRecord record){
        host = view;
        chapter = record;
    }

    @Override
    public void onCancel() {
        PageLoaderManager.getInstance().reportError(chapter.bookId, chapter.chapterIndex);
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onNoNetwork() {
        APP.showToast(R.string.cartoon_download_network_prompt);
    }

    @Override
    public void onWaitForConnection() {
        PageLoaderManager.getInstance().reportError(chapter.bookId, chapter.chapterIndex );
    }

    @Override
    public void onProceed() {
    }

}
