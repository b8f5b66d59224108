/*
 * Retry click handler that reruns doSearch with the keyword and search type currently stored on
 * the activity.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class BookListChannelSearchRetryListener implements View.OnClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchRetryListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.doSearch(searchActivity.keyword, searchActivity.searchType);
    }
}
