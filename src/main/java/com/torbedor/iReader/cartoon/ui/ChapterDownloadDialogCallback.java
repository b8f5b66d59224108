/*
 * Network-choice callback tied to one chapter. Cancelling or waiting for a connection reports an
 * error for that single chapter of the activity's book to PageLoaderManager, rather than pausing
 * the whole book. Having no network only shows a toast.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ChapterInfo;
import com.torbedor.read.R;

import download.PageLoaderManager;

class ChapterDownloadDialogCallback implements CartoonSelectionManager.NetworkChoiceCallback {
    final ActivityCartoonDownloadNew downloadActivity;
    /**
     * Must be non-null; its chapterId is read only when cancel or wait fires.
     */
    final ChapterInfo chapter;

    ChapterDownloadDialogCallback(ActivityCartoonDownloadNew activity, ChapterInfo chapterInfo) {
        downloadActivity = activity;
        chapter = chapterInfo;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        PageLoaderManager.getInstance().reportError(downloadActivity.bookId, chapter.chapterId);
    }

    @Override
    public void onWaitForConnection() {
        PageLoaderManager.getInstance().reportError(downloadActivity.bookId, chapter.chapterId);
    }

    @Override
    public void onNoNetwork() {
        APP.showToast(R.string.cartoon_download_network_prompt);
    }

    @Override
    public void onProceed() {
    }
}
