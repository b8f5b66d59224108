/*
 * Retries loading the chapter list when the load error message is tapped, by calling the panel's
 * startDownload.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final ChapterDownloadPanel panel;

    RetryClickListener(ChapterDownloadPanel chapterDownloadPanel)
    {
        this.panel = chapterDownloadPanel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.startDownload();
    }
}
