/*
 * Connects the reply list's footer to the detail page: a load-more request and a retry both reload
 * the same feedback thread through the fragment's presenter, and item clicks are ignored.
 */
package feedback.page;

import android.view.View;

import store.ui.BaseFooterAdapter;

class DetailAdapterListener implements BaseFooterAdapter.LoadMoreListener {

    final FeedbackDetailFragment fragment;

    DetailAdapterListener(FeedbackDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadItem(fragment.feedbackId);
    }

    @Override
    public void onRetry() {
        fragment.presenter.loadItem(fragment.feedbackId);
    }

    @Override
    public void onItemClick(View v) {
    }
}
