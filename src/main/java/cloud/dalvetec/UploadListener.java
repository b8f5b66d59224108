/*
 * Routes only tag 6 events to BookBackupTask.handleUploadResponse, passing the raw result. Any
 * other tag is ignored, which leaves the task's pending-delete records in place.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * BookBackupTask的HTTP上传响应监听器。
 */
class UploadListener implements HttpEventListener {
    final BookBackupTask owner;

    UploadListener(BookBackupTask task) {
        owner = task;
    }

    @Override
    public void onHttpEvent(HttpRequest r, int tag, Object obj) {
        switch (tag) {
            case 6:
                owner.handleUploadResponse(obj);
                break;
        }
    }
}
