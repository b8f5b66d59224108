/*
 * Reports the outcome of the chapter download started by ShelfFixBookListener. Success and failure
 * both hide the progress dialog and show a toast. Cancellation shows a callback dialog with an
 * empty message, wired to the shared cancel listener and task.
 */
package app.bookshelf;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import app.reader.download.ChapHttpDownload;
import app.reader.download.ChapDownloadCallback;

class ShelfDownloadCallback implements ChapDownloadCallback {

    final ShelfFixBookListener owner;
    final APP.CancelCallback cancelListener;
    final ChapHttpDownload downloadTask;

    ShelfDownloadCallback(ShelfFixBookListener owner, APP.CancelCallback cancelListener, ChapHttpDownload downloadTask) {
        this.owner = owner;
        this.cancelListener = cancelListener;
        this.downloadTask = downloadTask;
    }

    @Override
    public void onChapCanceled() {
        APP.showCallbackDialog("", cancelListener, downloadTask);
    }

    @Override
    public void onChapDone() {
        APP.hideProgressDialog();
        // Only success deletes the file at the open-failure path derived from the book's path;
        // failure leaves that file in place.
        FILE.delete(PATH.getOpenFailPathFor(owner.bookItem.path));
        APP.showToast(R.string.tips_fix_success);
    }

    @Override
    public void onChapFailed() {
        APP.hideProgressDialog();
        APP.showToast(R.string.tips_fix_fail);
    }
}
