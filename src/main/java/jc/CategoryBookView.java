/*
 * Callbacks for a category book list: refresh state, sort changes, the first and further pages of
 * books, a no-data notice and the tag data shown with them.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

public interface CategoryBookView {
    void setRefreshing(boolean refresh);

    void onSortChanged();

    void refreshData();

    void showBooks(List<BookItemBean> bookBeans);

    /**
     * 无数据回调
     */
    void onNoData();

    void loadMore();

    void showMore(List<BookItemBean> bannerBeans);

    /**
     * 展示标签数据
     */
    void showTags(List<CategoryTagBean> tabBeans);
}
