/*
 * Loads the next page of search results when the user scrolls to the end of the list.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final BookListSearchBookFrameLayout frame;

    SearchScrollListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All of these must hold: the last item is visible, the list is not empty, firstPage says
        // more pages exist, no request is running and the reconnect view is hidden. The last check
        // means that after a failure the user must tap reconnect instead of every scroll retrying.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && frame.firstPage && !frame.loading &&
                frame.reconnectView.getVisibility() == View.GONE) {

            // Selects the last visible row before the reload starts.
            frame.resultList.setSelection(frame.resultList.getLastVisiblePosition());

            frame.reloadResults();
        }
    }
}
