package app.bookshelf;

import com.torbedor.iReader.app.APP;
import app.download.BookDownloadTask;

class ShelfDownloadCancelListener implements APP.CancelCallback {

    final ShelfFixBookListener owner;
    final BookDownloadTask downloadTask;

    ShelfDownloadCancelListener(ShelfFixBookListener owner, BookDownloadTask downloadTask) {
        this.owner = owner;
        this.downloadTask = downloadTask;
    }

    @Override
    public void onCancel(Object obj) {
        // Called from the progress dialog shown when the download starts.
        downloadTask.cancel();
    }
}
