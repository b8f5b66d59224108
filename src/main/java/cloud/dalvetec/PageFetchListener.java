/*
 * Routes HTTP events from a page fetch to the owning BookListFetcher: tag 0 reports an error
 * through its callback, tag 6 passes the response bytes to its parser, and other tags are ignored.
 */
package cloud.dalvetec;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * BookListFetcher的页面拉取HTTP监听器。
 */
class PageFetchListener implements HttpEventListener {
    final BookListFetcher owner;

    PageFetchListener(BookListFetcher fetcher) {
        owner = fetcher;
    }

    @Override
    public void onHttpEvent(HttpRequest r, int tag, Object obj) {
        switch (tag) {
            case 0:
                // With no callback registered, the error is dropped silently.
                if (owner.callback2 != null) {
                    owner.callback2.onError("");
                }
                break;
            case 6:
                owner.parseBookList((byte[]) obj);
                break;
        }
    }
}
