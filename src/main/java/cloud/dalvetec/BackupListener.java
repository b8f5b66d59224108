/*
 * Routes HTTP events for a BackupTask: event types 5 and 6 hand the payload to parseResult, type 0
 * reports error code 0 to the task's callback, and any other type is ignored.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class BackupListener implements HttpEventListener {

    final BackupTask task;

    BackupListener(BackupTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int type, Object data) {
        switch (type) {
            case 5:
            case 6:
                task.parseResult(data);
                break;
            case 0:
                if (task.callback != null) {
                    task.callback.notifyError(type);
                }
                break;
        }
    }
}
