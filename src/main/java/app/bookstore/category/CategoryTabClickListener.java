/*
 * Handles taps on the top category row by selecting that category in the presenter and the
 * indicator, then reporting the tap to analytics.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

class CategoryTabClickListener implements View.OnClickListener {

    private final CategoryHomeFragment fragment;

    CategoryTabClickListener(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in fillCategories; unboxing fails if a view without a
        // tag is wired to this listener.
        int tag = (int) v.getTag();
        // Tapping the category that is already selected does nothing, so no reselect and no
        // analytics event.
        if (tag == fragment.presenter.getSelectedIndex()) {
            return;
        }

        fragment.presenter.selectCategory(tag);
        fragment.categoryIndicator.setSelectedIndex(tag);
        // Analytics failures, such as an index outside the list, are printed and do not undo the
        // selection.
        try {
            CategoryBean bean = fragment.presenter.getCategoryArea().getCategoryBeanList().get(tag);

            BEvent.gaEvent("NativeStoreActivity", "class1", "class1_top_" + bean.getCategoryId(), null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams("operation", "click_first_category",
                            "category_id", String.valueOf(bean.getCategoryId()),
                            "category_name", bean.getName()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
