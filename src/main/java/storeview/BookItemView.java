/*
 * Display contract for a book list page: replacing or appending items, loading and load-more
 * toggles, and empty, network-error and retry-error states.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import java.util.List;

/**
 * 书籍列表页面接口
 *
 */
public interface BookItemView {
    void showBookItems(List<BookItemBean> bookItemBeans);

    void setLoadingVisible(boolean visible);

    void appendBookItems(List<BookItemBean> bookItemBeans);

    void setLoadMoreVisible(boolean visible);

    void showEmptyState();

    void showNetworkError();

    void showRetryError();
}
