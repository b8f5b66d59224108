/*
 * Footer click handler for search results. It loads the next page only when the clicked view is
 * the reconnect view; clicks on any other view do nothing.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class BookListChannelSearchFooterClickListener implements View.OnClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchFooterClickListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        if (v == searchActivity.reconnectView) {
            searchActivity.loadNextPage();
        }
    }
}
