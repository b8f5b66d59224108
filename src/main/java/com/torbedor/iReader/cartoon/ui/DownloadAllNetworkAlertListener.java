/*
 * Reacts to the network prompt shown before starting all downloads. Cancel or waiting for a
 * connection pauses all of the book's loaders, and no network shows a toast. Confirm and proceed
 * take no action here.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import download.PageLoaderManager;

class DownloadAllNetworkAlertListener implements CartoonSelectionManager.NetworkChoiceCallback {
    final CartoonDownloadDeleteView host;

    DownloadAllNetworkAlertListener(CartoonDownloadDeleteView view){
        host = view;
    }

    @Override
    public void onCancel() {
        PageLoaderManager.getInstance().pause(host.bookId);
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
        PageLoaderManager.getInstance().pause(host.bookId);
    }

    @Override
    public void onProceed() {
    }

}
