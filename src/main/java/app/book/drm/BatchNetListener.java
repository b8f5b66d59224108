/*
 * Routes HTTP events from the batch-info request to the batch manager. Event 5 passes the response
 * data as a string to parseBatchInfo. Event 0 cancels the batch, hides the progress dialog and
 * shows the network-error toast. Other events are ignored.
 */
package app.book.drm;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.read.R;

class BatchNetListener implements HttpEventListener {

    final BatchDownloadManager manager;
    final DownloadInfo task;

    BatchNetListener(BatchDownloadManager manager, DownloadInfo task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest caller, int event, Object data) {
        switch (event) {
        case 5:
            manager.parseBatchInfo((String) data, task);
            break;
        case 0:
            manager.cancelDownload(task.path);
            APP.hideProgressDialog();
            APP.showToast(APP.getResources().getString(R.string.tip_net_error));
            break;
        }
    }
}
