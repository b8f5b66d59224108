/*
 * Handles the cached HTTP reply for a book search started by BookListRepository.queryBookLists and
 * reports it to a BookListSummariesCallback, together with the query and page it was built with.
 */
package app.booklist;

import com.torbedor.iReader.httpCache.DataType;
import com.torbedor.iReader.httpCache.ResultListener;

import app.booklist.model.BookListSummary;

class BookListSummariesLoader implements ResultListener {

    final BookListRepository parent;
    final String q;
    final int page;
    final BookListRepository.BookListSummariesCallback callback;

    BookListSummariesLoader(BookListRepository parent, BookListRepository.BookListSummariesCallback callback,
                            String query, int page) {
        this.parent = parent;
        this.callback = callback;
        this.q = query;
        this.page = page;
    }

    @Override
    public void onDataResult(String url, String url1, DataType type, Object data,
                             ResultListener.DataSource source) {
        // Non-string data, or a result that is null, has a nonzero code or has no data, ends in
        // onError with no detail, so the caller learns only which query and page failed.
        if (type != DataType.Strings) {
            callback.onError(q, page);
            return;
        }

        BookListApi api = new BookListApi();
        PagedResult<BookListSummary[]> result = api.parseSearchBooks(data);
        if (result == null || result.code != 0 || result.data == null) {
            callback.onError(q, page);
            return;
        }
        callback.onSuccess(q, page, result);
    }
}
