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
            case 6:
                owner.parseBookList((byte[]) obj);
                break;
        }
    }
}
