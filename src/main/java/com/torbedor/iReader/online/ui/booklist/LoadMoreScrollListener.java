/*
 * Asks the channel screen for its next page whenever the list is scrolled to its last item.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.widget.AbsListView;

/**
 * 上拉加载下一页
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ActivityBookListChannel channel;

    LoadMoreScrollListener(ActivityBookListChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item. For example, first 10 + 5 visible = 15
        // total. An empty list also matches (0 + 0 == 0), and onScroll can fire more than once at
        // the bottom.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            channel.loadNextPage();
        }
    }
}
