/*
 * Routes HTTP events for a FetchListTask: type 0 reports error 0, type 6 passes the payload, cast
 * to byte[], to parseResponse, and any other type is ignored.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class FetchListListener implements HttpEventListener {

    final FetchListTask task;

    FetchListListener(FetchListTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int type, Object obj) {
        switch (type) {
            case 0:
                task.notifyError(type);
                break;
            case 6:
                byte[] bytes = (byte[]) obj;
                task.parseResponse(bytes);
                break;
        }
    }
}
