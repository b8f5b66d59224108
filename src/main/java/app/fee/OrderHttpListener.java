/*
 * Receives the HTTP result of an OrderTask. A success event (5) stores the content type and body
 * on the task and runs its response handling. A failure event (0) reports the task's key as failed
 * to the manager that owns its type. Other event codes are ignored.
 */
package app.fee;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.book.drm.PageCacheManager;
import app.book.drm.PaidDownloadManager;

import download.CartoonHeadManager;

class OrderHttpListener implements OnHttpEventListener {
    final OrderTask task;

    OrderHttpListener(OrderTask owner) {
        task = owner;
    }

    @Override
    public void onHttpEvent(HttpChannel channel, int type, Object object) {
        switch (type) {
            case 5:
                task.contentType = task.request.getResponseHeader("content-type");
                task.responseBody = (String) object;
                task.handleResponse(task.responseBody);
                break;
            case 0:
                // The failure message follows the type: 120 for DRM books, 119 for packs and 112
                // for the default chapter types. Batch failures send none, and fee-head types stop
                // the head with an empty download URL.
                switch (task.type) {
                    case OrderTask.TYPE_DRM_BOOK:
                        DownloadManager.getInstance().onTaskFail(task.bookPath);
                        APP.sendObjectMessage(120, task.bookPath);
                        break;
                    case OrderTask.TYPE_PACK:
                        PaidDownloadManager.getInstance().onTaskFail(task.bookPath);
                        APP.sendObjectMessage(119, task.bookPath);
                        break;
                    case OrderTask.TYPE_BATCH:
                        PageCacheManager.getInstance().onTaskFail(task.bookPath);
                        break;
                    case OrderTask.TYPE_FEE_SPECIAL:
                    case OrderTask.TYPE_ORDER_URL:
                    case OrderTask.TYPE_BOOK_FEE:
                        CartoonHeadManager.getInstance().stopHead("", task.bookPath, false);
                        break;
                    default:
                        ChapterDownloadManager.getInstance().onTaskFail(task.bookPath);
                        APP.sendObjectMessage(112, task.bookPath);
                        break;
                }
                break;
        }
    }
}
