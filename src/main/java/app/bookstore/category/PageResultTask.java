/*
 * Runnable that applies a loaded page to a BaseStoreListFragment's adapter. A non-append result
 * clears the list and resets mPageIndex to 1. An append result is added only when its page is
 * newer than mPageIndex.
 */
package app.bookstore.category;

import java.util.List;

class PageResultTask implements Runnable {
    final BaseStoreListFragment owner;
    final boolean append;
    final int page;
    final List items;

    PageResultTask(BaseStoreListFragment owner, boolean append, int page, List items) {
        this.owner = owner;
        this.append = append;
        this.page = page;
        this.items = items;
    }

    @Override
    public void run() {
        if (owner.isHostFinishing()) {
            return;
        }
        if (append) {
            // Example: with mPageIndex at 2, a late page 2 is dropped; page 3 is appended and
            // raises mPageIndex to 3. The index always advances by exactly one, not to the page
            // value.
            if (page <= owner.mPageIndex) {
                return;
            }
            owner.mPageIndex++;
        } else {
            owner.mAdapter.clearItems();
            owner.mPageIndex = 1;
        }
        owner.mAdapter.appendItems(items);
    }
}
