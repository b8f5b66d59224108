/*
 * Applies a loaded category area to the page on the main thread: it hides any error page, rebuilds
 * the top row and shows the selected category's entries.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

import java.util.List;

class LoadAreaRunnable implements Runnable {

    private final CategoryHomeFragment fragment;
    private final CategoryAreaBean area;
    private final boolean append;

    LoadAreaRunnable(CategoryHomeFragment fragment, CategoryAreaBean area, boolean append) {
        this.fragment = fragment;
        this.area = area;
        this.append = append;
    }

    @Override
    public void run() {
        // Nothing is applied once the host is gone or when no area arrived.
        if (fragment.isHostFinishing() || area == null) {
            return;
        }

        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.GONE);
        }

        // The spacer is shown here, and fillCategories hides it again when there is only one
        // category.
        fragment.topSpaceView.setVisibility(View.VISIBLE);

        List<CategoryBean> categoryBeanList = area.getCategoryBeanList();

        if (categoryBeanList == null || categoryBeanList.size() == 0) {
            fragment.checkItemCount();
            return;
        }
        fragment.fillCategories(categoryBeanList);
        int index = fragment.presenter.getSelectedIndex();
        // A selected index past the end of the list shows the empty state instead, for example
        // index 3 with two categories.
        if (index < categoryBeanList.size()) {
            CategoryBean bean = categoryBeanList.get(index);
            fragment.showDetails(append, bean.getCategoryDetailBeanList());
        } else {
            fragment.showEmptyState();
        }
    }
}
