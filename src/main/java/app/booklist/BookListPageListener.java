/*
 * Turns the HTTP event of a paged book-list request from BookListRepository.fetchBookListPage into
 * one BookListsCallback call. A failed request or an empty body reports code 0 with the
 * repository's network error text. A parsed reply with a nonzero code reports that code and its
 * message, and code 0 passes the whole paged result on.
 */
package app.booklist;

import com.torbedor.iReader.online.ui.booklist.BookListInfo;
import com.torbedor.net.OnHttpsEventListener;

class BookListPageListener implements OnHttpsEventListener {

    final BookListRepository parent;
    final BookListRepository.BookListsCallback callback;

    BookListPageListener(BookListRepository parent, BookListRepository.BookListsCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int action, Object earg) {

        switch (action) {

            // 请求失败
            case 0:
                callback.onError(0, parent.netErrorTip);
                return;

            // 收到结果
            case 5:

                if (earg == null) {
                    callback.onError(0, parent.netErrorTip);
                    return;
                }

                BookListApi api = new BookListApi();
                PagedResult<BookListInfo[]> res = api.parseMyBookLists((String) earg);
                if (res.code != 0) {
                    callback.onError(res.code, res.msg);
                    return;
                }
                callback.onSuccess(res);

                return;
            // Any other action value is ignored, so the callback gets no call for it.
            default:
                break;
        }
    }
}
