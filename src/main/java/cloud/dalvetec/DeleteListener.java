/*
 * Passes HTTP events for BookDeleter's request to its callback. Tag 5 is reported as code 5 and
 * tag 0 as code 0, each with the owner's bookIds. Other tags, and a missing callback, produce
 * nothing.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * BookDeleter的HTTP删除请求监听器。
 */
class DeleteListener implements HttpEventListener {
    /**
     * The callback is read when the event fires, so it is the one given to the latest deleteBooks
     * call.
     */
    final BookDeleter owner;

    DeleteListener(BookDeleter deleter) {
        owner = deleter;
    }

    @Override
    public void onHttpEvent(HttpRequest r, int tag, Object obj) {
        switch (tag) {
            case 5:
                if (owner.callback != null) {
                    owner.callback.onDeleteResult(5, owner.bookIds);
                }
                break;
            case 0:
                if (owner.callback != null) {
                    owner.callback.onDeleteResult(0, owner.bookIds);
                }
                break;
        }
    }
}
