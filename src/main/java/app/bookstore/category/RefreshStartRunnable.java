/*
 * Posted to the refresh layout to call startRefresh on it, unless the hosting screen is already
 * finishing.
 */
package app.bookstore.category;

class RefreshStartRunnable implements Runnable {
    final CategoryDetailFragment fragment;

    RefreshStartRunnable(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isHostFinishing()) {
            return;
        }
        this.fragment.refreshLayout.startRefresh();
    }
}
