/*
 * Callbacks for a tag book list: books with a list of hot strings, more books, empty and retry
 * visibility, and load-more, refresh and error notices.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import java.util.List;

public interface TagBookView {
    void onBooksAndTags(List<BookItemBean> tagBeans, List<String> hot);

    void setEmptyVisible(boolean error);

    void setRetryVisible(boolean error);

    void showBooks(List<BookItemBean> moreBean);

    void onLoadMore();

    void onRefresh();

    void onError();
}
