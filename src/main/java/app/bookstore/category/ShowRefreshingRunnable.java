/*
 * Shows the refresh spinner that setCategoryProgressVisible posted, unless the host is gone.
 */
package app.bookstore.category;

class ShowRefreshingRunnable implements Runnable {

    private final CategoryHomeFragment fragment;

    ShowRefreshingRunnable(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }
        // If a hide ran in between and cleared the flag, the spinner stays off.
        if (!fragment.refreshing) {
            return;
        }

        fragment.refreshLayout.setRefreshing(true);
    }
}
