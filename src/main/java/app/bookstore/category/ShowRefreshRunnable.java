/*
 * Starts the refresh spinner only when the flag is false; a true flag leaves the spinner as it is.
 */
package app.bookstore.category;

class ShowRefreshRunnable implements Runnable {
    final BaseStoryListFragment page;
    final boolean empty;

    ShowRefreshRunnable(BaseStoryListFragment page, boolean empty) {
        this.page = page;
        this.empty = empty;
    }

    @Override
    public void run() {
        if (!empty) {
            page.refreshLayout.setRefreshing(true);
        }
    }
}
