/*
 * Connects a footer adapter's load-more events to a BaseStoreListFragment's presenter, asking each
 * time for the page after mPageIndex; item clicks do nothing.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.tools.LOG;

import store.ui.BaseFooterAdapter;

class LoadCallback implements BaseFooterAdapter.LoadMoreListener {
    final BaseStoreListFragment fragment;

    LoadCallback(BaseStoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // With mPageIndex 2 this asks for page 3; the third argument is false here and true on
        // retry.
        fragment.mPresenter.doLoad(fragment.mPageIndex + 1, true, false);
        LOG.I("devlog", fragment.mPageIndex + "");
    }

    @Override
    public void onItemClick(View view) {
        
    }

    @Override
    public void onRetry() {
        // Retry re-requests the same next page that load-more asked for.
        fragment.mPresenter.doLoad(fragment.mPageIndex + 1, true, true);
    }
}
