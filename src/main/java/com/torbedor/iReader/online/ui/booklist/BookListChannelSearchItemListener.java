/*
 * Item click listener for the search result list. Its only step returns when the position is at or
 * beyond the count of the list's adapter.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AdapterView;

class BookListChannelSearchItemListener implements AdapterView.OnItemClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchItemListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= searchActivity.resultList.getAdapter().getCount())
            return;
    }
}
