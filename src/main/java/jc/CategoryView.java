/*
 * Callbacks for a category screen covering load-more, loading and error visibility, the selected
 * category, and switches into or out of a category area.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

public interface CategoryView {
    /**
     * 设置是否加载更多
     *
     * @param loadMore 是否加载更多
     */
    void setLoadingMore(boolean loadMore);

    void onCategorySelected(CategoryBean topic);

    void setLoadingVisible(boolean isOk);

    void setErrorVisible(boolean error);

    void onCategoryAreaChanged(boolean isCategoryArea, CategoryAreaBean areaBean);
}
