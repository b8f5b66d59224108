/*
 * Restarts a store list page at page 1 and reruns its presenter with true when the list is pulled
 * down.
 */
package app.bookstore.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final BaseStoreListFragment fragment;

    PullRefreshListener(BaseStoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mPageIndex = 1;
        fragment.mPresenter.execute(true);
    }
}
