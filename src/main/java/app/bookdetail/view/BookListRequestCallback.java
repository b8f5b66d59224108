package app.bookdetail.view;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import java.util.List;

/**
 * The list screen that a BookListRequest fills, page by page.
 */
public interface BookListRequestCallback {

    void showLoading();

    void setHasMore(boolean hasMore);

    void clearBooks();

    void showError();

    void onLoadFailed(boolean retry);

    void showBooks(List<BookItemBean> books, List<String> tags);

    void appendBooks(List<BookItemBean> books);
}
