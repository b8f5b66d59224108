/*
 * Receives a book-list load outcome: books, error, empty result or refresh.
 */
package contract;

import bean.BookBean;

import java.util.List;

public interface BookListCallback {
    void onBooksLoaded(List<BookBean> sables);

    void onError();

    void onEmpty();

    void onRefresh();
}
