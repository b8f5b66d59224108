/*
 * Loads one category area, with its categories and their detail lists, into a CategoryView and
 * tracks which category is selected. load sends the request under the loading flag and
 * CategoryCallback stores the parsed result in categoryArea, which selectCategory and
 * getCategoryDetail then read. The view can be swapped with setView or cleared with detachView,
 * and the callback checks for null before using it.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import storeview.CategoryView;
import org.json.JSONObject;

public class CategoryPresenter {
    private String categoryId;
    CategoryAreaBean categoryArea;
    boolean forceRefresh = false;
    private int selectedIndex = 0;
    AtomicBoolean loading = new AtomicBoolean(false);
    boolean loaded = false;
    CategoryView view;

    public CategoryPresenter(CategoryView categoryView) {
        this.view = categoryView;
    }

    public void setView(CategoryView categoryView) {
        this.view = categoryView;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void load(boolean forceRefresh) {
        // Only one request runs at a time; a call while loading is ignored, its forceRefresh
        // included.
        if (this.loading.compareAndSet(false, true)) {
            this.forceRefresh = forceRefresh;
            this.view.setCategoryProgressVisible(this.forceRefresh);
            this.loaded = true;
            // forceRefresh is passed to the request as well, not only kept for the view.
            RequestUtil.onGetData(forceRefresh, "https://api.novelstore.example/store/category?id=" + this.categoryId + "&book_num=3", new CategoryCallback(this));
        }
    }

    public void selectCategory(int index) {
        // An index outside the list, or a missing area or list, is ignored and selectedIndex keeps
        // its value; e.g. with 3 categories, index 3 does nothing.
        if (this.categoryArea != null && this.categoryArea.getCategoryBeanList() != null && index < this.categoryArea.getCategoryBeanList().size() && index >= 0) {
            this.selectedIndex = index;
            CategoryBean categoryBean = this.categoryArea.getCategoryBeanList().get(index);
            this.view.showCategory(categoryBean);
        }
    }

    public CategoryDetailBean getCategoryDetail(int index) {
        try {
            // Any missing link in the chain or an out-of-range index returns null, e.g. index 5
            // when the selected category has 5 details.
            return this.categoryArea.getCategoryBeanList().get(getSelectedIndex()).getCategoryDetailBeanList().get(index);
        } catch (Exception unused) {
            return null;
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public CategoryAreaBean getCategoryArea() {
        return this.categoryArea;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void detachView() {
        this.view = null;
    }

    CategoryAreaBean parseCategoryArea(String response) {
        try {
            JSONObject json = new JSONObject(response);
            json.optInt("code");
            json.optString("msg");
            JSONObject category = json.optJSONObject("body").optJSONObject("category");
            if (category != null) {
                return CategoryAreaBean.parse(category);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
