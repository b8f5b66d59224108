/*
 * Stops a story list's pull-to-refresh spinner; showNetworkError posts it to the handler.
 */
package app.bookstore.category;

class HideRefreshRunnable implements Runnable {
    final BaseStoryListFragment page;

    HideRefreshRunnable(BaseStoryListFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.refreshLayout.setRefreshing(false);
    }
}
