/*
 * Opens the second-level category page for a tapped list row, then reports the click to analytics.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import store.ui.CategoryAdapter;

class CategoryDetailClickListener implements CategoryAdapter.OnItemClickListener {
    private final CategoryHomeFragment fragment;
    CategoryDetailClickListener(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Nothing happens until the presenter has a category area, since its id goes into the
        // arguments.
        if (fragment.presenter == null || fragment.presenter.getCategoryArea() == null) {
            return;
        }
        CategoryDetailBean bean = fragment.presenter.getCategoryDetail(position);

        Bundle bundle = new Bundle();
        bundle.putString("categoryAreaKey", fragment.presenter.getCategoryArea().getId());
        bundle.putInt("categoryId", bean.getCategoryId());
        bundle.putString("TITLE_NAME", bean.getName());
        // For example, currentId "12" gives "pp:category_pt:pt_pi:12"; a null id puts the text
        // "null" at the end.
        String subPage = "pp:" + "category" + "_pt:" + "pt" + "_pi:" + fragment.currentId;
        bundle.putString("PrePageInfo", subPage);
        // Navigation runs before the analytics calls, so a failure in tracking, which the catch
        // swallows, never stops the page from opening.
        BookStoreFragmentManager.getInstance().startFragment(4, bundle);
        try {
            BEvent.gaEvent("NativeStoreActivity", "class1", "class2_id_" + bean.getCategoryId(), null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams("operation", "click_second_category",
                            "category_id", String.valueOf(bean.getCategoryId()),
                            "category_name", bean.getName()));

        } catch (Exception e) {
        }
    }


}
