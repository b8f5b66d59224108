/*
 * Forwards HTTP events from the book list request to its FetchBookListTask: a failed request
 * reports an empty error message to callback3, and a response body is passed to parseBookList.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class FetchBookListListener implements HttpEventListener {
    final FetchBookListTask task;

    FetchBookListListener(FetchBookListTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        // event 0 reports a failed request, event 6 delivers the response body
        switch (event) {
            case 0:
                if (this.task.callback3 != null) {
                    // This empty message differs from the localized load-error text that
                    // parseBookList reports when it fails itself.
                    this.task.callback3.onError("");
                    return;
                }
                return;
            case 6:
                this.task.parseBookList((byte[]) data);
                return;
            default:
                return;
        }
    }
}
