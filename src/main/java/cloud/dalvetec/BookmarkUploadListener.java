/*
 * Listener that BookmarkUploadTask registers on its HTTP channel when it posts a note; it keeps a
 * reference to that task.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class BookmarkUploadListener implements HttpEventListener {

    final BookmarkUploadTask task;

    BookmarkUploadListener(BookmarkUploadTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int action, Object data) {

    }

}
