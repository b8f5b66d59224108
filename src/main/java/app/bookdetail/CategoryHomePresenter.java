/*
 * Loads one book store category area for a CategoryHomeView and tracks which of its categories is
 * selected. load sends one request at a time, guarded by the atomic loading flag. Its listener
 * stores the parsed CategoryAreaBean in categoryArea before reporting to the view, and
 * selectCategory and getDetail then read from that stored area. load puts categoryId into the URL
 * as it stands, so setCategoryId comes first. detach clears the view so that late callbacks only
 * reset state.
 */
package app.bookdetail;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import contract.CategoryHomeView;

import org.json.JSONObject;

public class CategoryHomePresenter {

    public CategoryHomeView view;

    public int selectedIndex = 0; // 分类选定

    public CategoryAreaBean categoryArea;

    public String categoryId;

    public boolean refresh = false;

    /**
     * True from the start of a load until its listener reports success or failure, so isLoaded
     * reports a request in flight.
     */
    public boolean loaded = false;

    public AtomicBoolean loading = new AtomicBoolean(false);

    public CategoryHomePresenter(CategoryHomeView view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void selectCategory(int selectedIndex) {
        // Does nothing until a load has stored an area with a category list, and ignores indexes
        // outside that list.
        if (categoryArea == null || categoryArea.getCategoryBeanList() == null) {
            return;
        }
        if (selectedIndex >= categoryArea.getCategoryBeanList().size() || selectedIndex < 0) {
            return;
        }
        this.selectedIndex = selectedIndex;
        CategoryBean bean = categoryArea.getCategoryBeanList().get(selectedIndex);
        // view is used here without a null check, so this must not run after detach.
        view.selectCategory(bean);
    }

    public void setView(CategoryHomeView view) {
        this.view = view;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void load(boolean refresh) {
        // Only the caller that flips loading from false to true starts a request; the others
        // return at once.
        if (loading.compareAndSet(false, true)) {
            // Kept on the presenter so the listener can tell the view which kind of load finished.
            this.refresh = refresh;
            view.showLoading(refresh);
            loaded = true;
            RequestUtil.onGetData(refresh, "https://api.bookapp.example/store/category?id=" + categoryId + "&book_num=3", new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isCache, int what, Object o) {
                    switch (what) {
                        case 0:
                            loaded = false;
                            loading.set(false);
                            if (view == null) {
                                // Returns early when the view is detached; loading is already
                                // reset, so a later load can start.
                                return;
                            }
                            view.hideLoading(CategoryHomePresenter.this.refresh);
                            view.onCategoryError(CategoryHomePresenter.this.refresh);
                            loading.set(false);
                            break;
                        case 5:
                            loaded = false;
                            // A null payload keeps the area from an earlier load, and the view
                            // receives that area instead.
                            if (o != null) {
                                String result = (String) o;
                                categoryArea = parseArea(result);
                            }
                            loading.set(false);
                            if (view == null) {
                                return;
                            }
                            view.hideLoading(CategoryHomePresenter.this.refresh);
                            // The first argument is true for a network reply and false for a
                            // cached one.
                            view.onCategoryData(!isCache, categoryArea);
                            loading.set(false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 获取已选择的分类
     *
     * @return 分类索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    private CategoryAreaBean parseArea(String rawData) {
        try {
            JSONObject root = new JSONObject(rawData);
            int code = root.optInt("code");
            String msg = root.optString("msg");
            // A missing body throws inside the try, so the result is null, just as when body has
            // no category.
            JSONObject body = root.optJSONObject("body");
            JSONObject jsonCategory = body.optJSONObject("category");
            if (jsonCategory != null) {
                return CategoryAreaBean.parse(jsonCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CategoryDetailBean getDetail(int typeId) {
        try {
            // A missing area or list, or an index out of range, lands in the catch and yields
            // null; with selectedIndex 1 and typeId 0 the result is the first detail of the second
            // category.
            CategoryBean bean = categoryArea.getCategoryBeanList().get(getSelectedIndex());
            List<CategoryDetailBean> leftBeans = bean.getCategoryDetailBeanList();
            return leftBeans.get(typeId);
        } catch (Exception e) {
            return null;
        }
    }

    public CategoryAreaBean getCategoryArea() {
        return categoryArea;
    }
}
