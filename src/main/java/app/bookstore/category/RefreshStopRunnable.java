/*
 * Posted to the application handler to call stopRefresh on the refresh layout, unless the hosting
 * screen is finishing.
 */
package app.bookstore.category;

class RefreshStopRunnable implements Runnable {
    final CategoryDetailFragment fragment;

    RefreshStopRunnable(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isHostFinishing()) {
            return;
        }
        this.fragment.refreshLayout.stopRefresh();
    }
}
