/*
 * Starts a presenter reload with load(false) when the category list is pulled down; the first load
 * in onCreateView passes true instead.
 */
package app.bookstore.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CategoryHomeFragment fragment;

    CategoryRefreshListener(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.load(false);
    }
}
