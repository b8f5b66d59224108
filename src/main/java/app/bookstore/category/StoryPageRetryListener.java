package app.bookstore.category;

import android.view.View;

import store.ui.BaseFooterAdapter;

import com.torbedor.iReader.tools.LOG;

/**
 * Drives paging from the list footer: next page on load-more, the same next page again on retry.
 */
class StoryPageRetryListener implements BaseFooterAdapter.LoadMoreListener {
    final StoryPageFragment page;

    StoryPageRetryListener(StoryPageFragment page) {
        this.page = page;
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last applied one; the counter only advances once
        // CoverResultRunnable applies it.
        page.presenter3.loadPage(page.pageIndex + 1, true, false);
        LOG.I("StoryPage", page.pageIndex + "");
    }

    @Override
    public void onRetry() {
        page.presenter3.loadPage(page.pageIndex + 1, true, true);
    }

    @Override
    public void onItemClick(View view) {

    }
}
