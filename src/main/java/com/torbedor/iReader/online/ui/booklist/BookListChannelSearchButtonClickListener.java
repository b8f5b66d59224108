/*
 * Search button handler that reads the current input text and passes it to searchFromHistory.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class BookListChannelSearchButtonClickListener implements View.OnClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchButtonClickListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        // The text is passed on even when empty; no check is made here.
        String keyword = searchActivity.inputView.getText().toString();
        searchActivity.searchFromHistory(keyword);
    }
}
