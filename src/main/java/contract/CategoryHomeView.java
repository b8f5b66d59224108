package contract;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

/**
 * The category home page as app.bookdetail.CategoryHomePresenter drives it: the load's progress,
 * the loaded category area, a failed load and the category the user selected.
 */
public interface CategoryHomeView {

    void showLoading(boolean refresh);

    void hideLoading(boolean refresh);

    /**
     * isNetwork is false when the area came from the cache.
     */
    void onCategoryData(boolean isNetwork, CategoryAreaBean categoryArea);

    void onCategoryError(boolean refresh);

    void selectCategory(CategoryBean bean);
}
