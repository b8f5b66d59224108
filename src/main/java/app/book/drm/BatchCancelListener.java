/*
 * Dialog cancel callback that ignores its parameter and cancels the batch download keyed by the
 * task's book path.
 */
package app.book.drm;

import com.torbedor.iReader.app.APP;

class BatchCancelListener implements APP.CancelCallback {

    final BatchDownloadManager manager;
    final DownloadInfo task;

    BatchCancelListener(BatchDownloadManager manager, DownloadInfo task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onCancel(Object param) {
        manager.cancelDownload(task.path);
    }
}
