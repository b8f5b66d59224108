/*
 * Pull-to-refresh handler that resets pageIndex to 1 and asks the presenter for the first page
 * again.
 */
package app.bookstore.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class StoryPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StoryPageFragment page;

    StoryPageRefreshListener(StoryPageFragment page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.pageIndex = 1;
        page.presenter3.loadFirstPage(true);
    }
}
