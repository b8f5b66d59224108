/*
 * Handles the answers to the network prompt shown before a batch chapter download. The cancel and
 * wait-for-connection answers both clear the chapter edit selection, refresh the panel's start
 * button, and open a batch order page for the book and chapters. The no-network answer only shows
 * a toast.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.read.R;

class BatchOrderCallback implements CartoonSelectionManager.NetworkChoiceCallback
{
    /**
     * Comma-separated chapter ids built by DownloadClickListener2, sent unchanged as the chapters
     * query value.
     */
    final String chapterIds;

    final ChapterDownloadPanel panel;

    BatchOrderCallback(ChapterDownloadPanel chapterDownloadPanel, String ids)
    {
        this.panel = chapterDownloadPanel;
        this.chapterIds = ids;
    }

    @Override
    public void onCancel()
    {
        // Clearing the selection before updateStartState makes the panel disable its start area
        // and hide the size text.
        CartoonSelectionManager.clearSelection("Cartoon_Chapter_Edit");
        this.panel.updateStartState();
        String url = "https://api.books.example/zyhw/app/app.php?ca=Order_Batch.Index&source=client&bid=" + this.panel.bookId + "&chapters=" + this.chapterIds;
        url = URL.appendUserParams(url);
        CartoonUtil.launchReFee(url);
    }

    @Override
    public void onConfirm()
    {
    }

    @Override
    public void onNoNetwork()
    {
        APP.showToast(R.string.cartoon_download_network_prompt);
    }

    @Override
    public void onProceed()
    {
    }

    @Override
    public void onWaitForConnection()
    {
        // Same steps as onCancel, so both answers end in the order page with an empty selection.
        CartoonSelectionManager.clearSelection("Cartoon_Chapter_Edit");
        this.panel.updateStartState();
        String url = "https://api.books.example/zyhw/app/app.php?ca=Order_Batch.Index&source=client&bid=" + this.panel.bookId + "&chapters=" + this.chapterIds;
        url = URL.appendUserParams(url);
        CartoonUtil.launchReFee(url);
    }
}
