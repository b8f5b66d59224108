/*
 * Handles the confirmation dialog about cancelling a file that is downloading from the network.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import app.book.drm.BatchDownloadManager;

/** 取消网络下载文件对话框监听 */
class UrlDialogConfirmListener implements ListenerDialogEvent
{
    /** 视图层 */
    final Activity_BookBrowser_TXT owner;
    final String url;

    UrlDialogConfirmListener(Activity_BookBrowser_TXT owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onEvent(int code, Object param1, Object param2, int dialogCommitCode)
    {
        // Code 2 is ignored.
        if(code == 2)
        {
            return;
        }

        // param1 must be a Boolean: true cancels the download of url and clears the current
        // activity, and false does nothing.
        if((Boolean) param1)
        {
            BatchDownloadManager.getInstance().cancelDownload(url);
            owner.clearCurrActivity();
        }
    }
}
