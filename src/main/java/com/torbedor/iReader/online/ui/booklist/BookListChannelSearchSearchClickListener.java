/*
 * Click handler that calls exit on the search activity, whichever view was clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class BookListChannelSearchSearchClickListener implements View.OnClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchSearchClickListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.exit();
    }
}
