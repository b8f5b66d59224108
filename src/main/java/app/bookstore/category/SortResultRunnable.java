/*
 * Unless the host is finishing, calls the page's showNetworkError and then replaces the list
 * adapter's items with the given sorts.
 */
package app.bookstore.category;

import java.util.List;

class SortResultRunnable implements Runnable {
    final BaseStoreListFragment page;
    final List sorts;

    SortResultRunnable(BaseStoreListFragment page, List sorts) {
        this.page = page;
        this.sorts = sorts;
    }

    @Override
    public void run() {
        if (page.isHostFinishing()) {
            return;
        }
        page.showNetworkError();
        page.mAdapter.setItems(sorts);
    }
}
