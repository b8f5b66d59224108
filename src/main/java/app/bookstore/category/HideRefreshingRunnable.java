/*
 * Ends the category page's refresh spinner unless the host is gone.
 */
package app.bookstore.category;

class HideRefreshingRunnable implements Runnable {

    private final CategoryHomeFragment fragment;

    HideRefreshingRunnable(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }
        // Clearing the flag first makes any ShowRefreshingRunnable still queued skip showing the
        // spinner.
        fragment.refreshing = false;
        fragment.refreshLayout.setRefreshing(false);
    }
}
