/*
 * Handles the rows of the download management menu by position. Row 0 calls showNetAlertForAll,
 * row 1 stops the book's loading in PageLoaderManager, and row 2 gathers chapter ids for a delete
 * dialog. Other positions do nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

import download.PageLoader;
import download.PageLoaderManager;

class DownloadMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCartoonDownloadNew downloadActivity;

    DownloadMenuItemClickListener(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ArrayList<PageLoader> pages = PageLoaderManager.getInstance().getPages(downloadActivity.bookId);
        // Rows 0 and 1 need queued pages; with none, a toast is shown instead. Row 2 is exempt, so
        // checked chapters can still be deleted when nothing is queued.
        if ((pages == null || pages.size() == 0) && (i == 0 || i == 1)) {
            APP.showToast((int) R.string.cartoon_no_download_tip);
            return;
        }
        switch (i) {
            case 0:
                downloadActivity.showNetAlertForAll();
                return;
            case 1:
                PageLoaderManager.getInstance().stop(downloadActivity.bookId);
                return;
            case 2:
                ArrayList<PageLoader> pages2 = PageLoaderManager.getInstance().getPages(downloadActivity.bookId);
                // The capacity covers checked ids plus queued pages; for example, 3 checked and 2
                // queued gives 5.
                ArrayList arrayList = new ArrayList(downloadActivity.checkedChapterIds.size() + (pages2 == null ? 0 : pages2.size()));
                for (int index = 0; index < downloadActivity.checkedChapterIds.size(); index++) {
                    // checkedChapterIds is read by keyAt, so its keys are the chapter ids and its
                    // values go unused here.
                    arrayList.add(Integer.valueOf(downloadActivity.checkedChapterIds.keyAt(index)));
                }
                if (pages2 != null) {
                    for (PageLoader downloadPage : pages2) {
                        arrayList.add(Integer.valueOf(downloadPage.chapterId));
                    }
                }
                downloadActivity.showDeleteDialog(arrayList, true);
                return;
            default:
                return;
        }
    }
}
