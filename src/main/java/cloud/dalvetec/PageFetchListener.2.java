package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Relays the HTTP outcome of a BookListFetcher request back to that task; only events 0 and 6 are
 * acted on.
 */
class PageFetchListener implements HttpEventListener {
    final BookListFetcher task;

    PageFetchListener(BookListFetcher task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        // event 0 reports a failed request, event 6 delivers the response body
        switch (event) {
            case 0:
                // A failure reaches the callback with an empty message; with no callback set it is
                // dropped silently.
                if (this.task.callback2 != null) {
                    this.task.callback2.onError("");
                    return;
                }
                return;
            case 6:
                // The raw body is handed over undecoded; the task does the decoding.
                this.task.parseBookList((byte[]) data);
                return;
            default:
                return;
        }
    }
}
