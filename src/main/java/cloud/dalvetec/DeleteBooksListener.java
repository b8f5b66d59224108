/*
 * Routes HTTP events from a delete request back to its DeleteBooksTask: a failed request reaches
 * the task's callback as error 0, and a response body goes to parseDeleteResponse.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class DeleteBooksListener implements HttpEventListener {
    final DeleteBooksTask task;

    DeleteBooksListener(DeleteBooksTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest sender, int event, Object data) {
        // event 0 reports a failed request, event 6 delivers the response body
        switch (event) {
            case 0:
                // errorType always equals 0 here, the same code parseDeleteResponse reports for a
                // non-zero status.
                int errorType = event;
                if (this.task.callback != null) {
                    this.task.callback.onError(errorType);
                    return;
                }
                return;
            case 6:
                this.task.parseDeleteResponse((byte[]) data);
                return;
            default:
                return;
        }
    }
}
