/*
 * Display contract for a refreshable book list with category tags: refresh start and end, a
 * refreshing flag, replacing or appending books, and empty and network-error states.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

public interface BookListRefreshView {
    /**
     * 刷新开始
     */
    void onRefreshStart();

    void showBooks(List<BookItemBean> books);

    void setRefreshing(boolean refreshing);

    void onRefreshEnd();

    void appendBooks(List<BookItemBean> books);

    void showCategoryTags(List<CategoryTagBean> categoryTag);

    void showEmpty();

    void showNetworkError();
}
