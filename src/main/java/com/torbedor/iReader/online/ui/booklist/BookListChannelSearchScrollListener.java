/*
 * Scroll listener that loads the next search page when the list reaches its end.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AbsListView;

class BookListChannelSearchScrollListener implements AbsListView.OnScrollListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchScrollListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Every condition must hold: last row visible, a non-empty list, more pages, no load
        // running, and the reconnect view hidden. The last one stops a failed load from retrying
        // until reconnect is tapped.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0
                && searchActivity.hasMore && !searchActivity.loading
                && searchActivity.reconnectView.getVisibility() == View.GONE) {
            // The selection is pinned to the last visible row before the load starts.
            searchActivity.resultList.setSelection(searchActivity.resultList
                    .getLastVisiblePosition());
            searchActivity.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
