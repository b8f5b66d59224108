/*
 * Handles the cached reply for queryTagBookLists, parses it as paged BookListInfo arrays and
 * passes the query and page kept at construction to a TagBookListsCallback.
 */
package app.booklist;

import com.torbedor.iReader.httpCache.DataType;
import com.torbedor.iReader.httpCache.ResultListener;
import com.torbedor.iReader.online.ui.booklist.BookListInfo;

class BookListsLoader implements ResultListener {

    final BookListRepository parent;
    final String q;
    final int page;
    final BookListRepository.TagBookListsCallback callback;

    BookListsLoader(BookListRepository parent, BookListRepository.TagBookListsCallback callback, String query,
                    int page) {
        this.parent = parent;
        this.callback = callback;
        this.q = query;
        this.page = page;
    }

    @Override
    public void onDataResult(String url, String url1, DataType type, Object data,
                             ResultListener.DataSource source) {
        // Non-string data is reported as an error without being parsed.
        if (type != DataType.Strings) {
            callback.onError(q, page);
            return;
        }

        BookListApi api = new BookListApi();
        PagedResult<BookListInfo[]> result = api.parseSearchBookLists(data);
        // A null result, a nonzero code or missing data all map to onError, so only a reply that
        // passes all three checks reaches onSuccess.
        if (result == null || result.code != 0 || result.data == null) {
            callback.onError(q, page);
            return;
        }
        callback.onSuccess(q, page, result);
    }
}
