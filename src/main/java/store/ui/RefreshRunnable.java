/*
 * Runnable that calls the load-more listener held by the given LoadMoreAdapter.
 */
package store.ui;

class RefreshRunnable implements Runnable {
    final LoadMoreAdapter action;

    RefreshRunnable(LoadMoreAdapter loadMoreAdapter) {
        this.action = loadMoreAdapter;
    }

    @Override
    public void run() {
        this.action.listener.onLoadMore();
    }
}
