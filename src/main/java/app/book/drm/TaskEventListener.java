/*
 * Forwards HTTP events to a BookDownloadTask: event 7 calls importBook, event 0 calls onFail, and
 * any other event is ignored.
 */
package app.book.drm;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class TaskEventListener implements HttpEventListener {

    final BookDownloadTask task;

    TaskEventListener(BookDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest caller, int event, Object data) {
        switch (event) {
        case 7:
            task.importBook();
            break;

        case 0:
            task.onFail();
            break;
        }
    }
}
