/*
 * Clear button handler that empties the search input. setText notifies any text watcher on the
 * input.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class BookListChannelSearchClearClickListener implements View.OnClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchClearClickListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.inputView.setText("");
    }
}
