/*
 * Connects the history list's footer to the main page: load-more and retry both ask the fragment's
 * presenter for records, and item clicks are ignored here because rows carry their own
 * FeedbackItemClickListener.
 */
package feedback.page;

import android.view.View;

import store.ui.BaseFooterAdapter;

class MainAdapterListener implements BaseFooterAdapter.LoadMoreListener {

    final FeedbackMainFragment fragment;

    MainAdapterListener(FeedbackMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadRecords();
    }

    @Override
    public void onRetry() {
        fragment.presenter.loadRecords();
    }

    @Override
    public void onItemClick(View v) {
    }
}
