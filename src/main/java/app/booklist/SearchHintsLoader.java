/*
 * Handles the cached reply for loadSearchHints, parses the suggestions and returns them with the
 * key that was asked for.
 */
package app.booklist;

import com.torbedor.iReader.httpCache.DataType;
import com.torbedor.iReader.httpCache.ResultListener;

import app.booklist.model.FilterOption;

class SearchHintsLoader implements ResultListener {

    final BookListRepository parent;
    final BookListRepository.SearchHintsCallback callback;
    final String query;

    SearchHintsLoader(BookListRepository parent, BookListRepository.SearchHintsCallback callback, String query) {
        this.parent = parent;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void onDataResult(String url, String url1, DataType type, Object data,
                             ResultListener.DataSource source) {
        if (type != DataType.Strings) {
            // Non-string data is reported with code 0 and the repository's network error text, the
            // same as a failed request.
            callback.onError(0, parent.netErrorTip);
            return;
        }

        BookListApi api = new BookListApi();
        DataResult res = api.parseSuggestions(data);
        if (res.code != 0) {
            callback.onError(res.code, res.msg);
            return;
        }
        // res.data must be a FilterOption array, or the cast throws ClassCastException.
        callback.onSuccess(query, (FilterOption[]) res.data);
    }
}
