package app.bookshelf;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;

class PullLayoutListener implements BookShelfPullLayout.PullStateListener {
    final BookShelfFragment owner;

    PullLayoutListener(BookShelfFragment o) {
        this.owner = o;
    }

    /**
     * Long press is filtered while the pull layout is open, so it cannot start a drag.
     */
    public void onOpen() {
        this.owner.bookShelfGrid.setFilterLongPress(true);
    }

    public void onClose() {
        this.owner.bookShelfGrid.setFilterLongPress(false);
    }
}
