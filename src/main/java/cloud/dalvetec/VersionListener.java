/*
 * Routes only tag 6 events to BookBackupTask.handleVersionBytes, passing the result as bytes. For
 * any other tag, the backup ends there and no upload happens.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * BookBackupTask的HTTP版本号请求监听器。
 */
class VersionListener implements HttpEventListener {
    final BookBackupTask owner;

    VersionListener(BookBackupTask task) {
        owner = task;
    }

    @Override
    public void onHttpEvent(HttpRequest r, int tag, Object obj) {
        switch (tag) {
            case 6:
                owner.handleVersionBytes((byte[]) obj);
                break;
        }
    }
}
