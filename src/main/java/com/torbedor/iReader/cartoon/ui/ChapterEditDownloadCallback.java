/*
 * Network-choice callback for the chapter edit screen. On cancel or wait-for-connection it clears
 * the "Cartoon_Chapter_Edit" selection and redraws the chapter views and download button. It then
 * opens the book at the stored chapter URL through BookStoreDownloader. Having no network only
 * shows a toast.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.read.R;

class ChapterEditDownloadCallback implements CartoonSelectionManager.NetworkChoiceCallback {
    final ActivityCartoonDownloadNew downloadActivity;
    private final String chapterUrl;

    ChapterEditDownloadCallback(ActivityCartoonDownloadNew activity, String str) {
        this.downloadActivity = activity;
        this.chapterUrl = str;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // The selection is cleared before the refresh calls, so the redrawn views and button
        // reflect an empty selection.
        CartoonSelectionManager.clearSelection("Cartoon_Chapter_Edit");
        downloadActivity.refreshChapterViews();
        downloadActivity.updateDownloadButton();
        // The fixed arguments 0, null, 4 and 2 are passed unchanged; only bookId and chapterUrl
        // vary between calls.
        BookStoreDownloader.getInstance().openBook(downloadActivity, 0, downloadActivity.bookId, null, 4, this.chapterUrl, 2);
    }

    @Override
    public void onWaitForConnection() {
        CartoonSelectionManager.clearSelection("Cartoon_Chapter_Edit");
        downloadActivity.refreshChapterViews();
        downloadActivity.updateDownloadButton();
        BookStoreDownloader.getInstance().openBook(downloadActivity, 0, downloadActivity.bookId, null, 4, this.chapterUrl, 2);
    }

    @Override
    public void onNoNetwork() {
        APP.showToast(R.string.cartoon_download_network_prompt);
    }

    @Override
    public void onProceed() {
    }
}
