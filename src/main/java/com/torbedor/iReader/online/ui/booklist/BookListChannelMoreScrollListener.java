/*
 * Scroll listener that asks the "more" activity to load whenever the list's last row is in view.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.widget.AbsListView;

class BookListChannelMoreScrollListener implements AbsListView.OnScrollListener {

    final ActivityBookListChannelMore moreActivity;

    BookListChannelMoreScrollListener(ActivityBookListChannelMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // True when the last row is visible, e.g. first 10 plus 5 visible equals 15 total. This
        // repeats on every scroll callback at the bottom, so reloadIfPending can be called many
        // times.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            moreActivity.reloadIfPending();
        }
    }
}
