/*
 * Starts the next page load in AddToBookListDialog when the user scrolls to its end.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AbsListView;

class DialogLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final AddToBookListDialog dialog;

    DialogLoadMoreScrollListener(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int visibleCount, int totalCount) {
        // Fires only when the last row is visible, the list is not empty, more pages exist, no
        // request is running and the retry row is hidden. For example, first 5 plus visible 6
        // equals total 11. Because the retry row must be hidden, a failed load only starts again
        // when retry is tapped.
        if (i + visibleCount == totalCount && totalCount > 0 && this.dialog.hasMore && !this.dialog.loading && this.dialog.retryView.getVisibility() == View.GONE) {
            this.dialog.bookListView.setSelection(this.dialog.bookListView.getLastVisiblePosition());
            this.dialog.loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
