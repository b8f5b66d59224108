/*
 * Display contract for a category page: the category, its area data for a first load or a
 * load-more, and progress, empty and retry toggles.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

public interface CategoryView {
    void showCategory(CategoryBean categoryBean);

    void setCategoryProgressVisible(boolean visible);

    void showCategoryArea(boolean isLoadMore, CategoryAreaBean categoryAreaBean);

    void setEmptyVisible(boolean visible);

    void setRetryVisible(boolean visible);
}
