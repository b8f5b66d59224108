/*
 * Filters long presses on the shelf grid while a pull-to-refresh runs, and stops filtering when
 * the refresh completes.
 */
package app.bookshelf;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;

class PullLayoutListener implements BookShelfPullLayout.OnRefreshListener {
    final BookShelfFragment owner;

    PullLayoutListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onRefresh() {
        this.owner.bookShelfGrid.setFilterLongPress(true);
    }

    public void onRefreshComplete() {
        this.owner.bookShelfGrid.setFilterLongPress(false);
    }
}
