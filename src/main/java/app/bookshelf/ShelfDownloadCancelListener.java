/*
 * Cancel callback for the fix download. It ignores whatever object arrives and cancels the
 * captured ChapHttpDownload.
 */
package app.bookshelf;

import com.torbedor.iReader.app.APP;
import app.reader.download.ChapHttpDownload;

class ShelfDownloadCancelListener implements APP.CancelCallback {

    final ShelfFixBookListener owner;
    final ChapHttpDownload downloadTask;

    ShelfDownloadCancelListener(ShelfFixBookListener owner, ChapHttpDownload downloadTask) {
        this.owner = owner;
        this.downloadTask = downloadTask;
    }

    @Override
    public void onCancel(Object obj) {
        downloadTask.cancel();
    }
}
