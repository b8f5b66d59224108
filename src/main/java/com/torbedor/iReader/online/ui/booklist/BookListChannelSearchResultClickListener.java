/*
 * Click handler for one search result row. It takes the view holder from the clicked view's tag,
 * saves the position, and opens the detail screen for that book list. It then logs a search-result
 * view event carrying the position.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class BookListChannelSearchResultClickListener implements View.OnClickListener {

    final ActivityBookListChannelSearch.ResultAdapter adapter;
    final int position;

    BookListChannelSearchResultClickListener(ActivityBookListChannelSearch.ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityBookListChannelSearch.BookItemViewHolder holder = (ActivityBookListChannelSearch.BookItemViewHolder) v
                .getTag();
        // A null holder or book makes a call inside the try throw. The catch swallows it and no
        // event is logged.
        try {
            adapter.searchActivity.clickedPosition = position;
            BookListAddEntrance.openBookListDetail(adapter.searchActivity, holder.book.bookListId);
            HashMap<String, String> bundle = new HashMap<String, String>();
            bundle.put("pos", String.valueOf(position));
            bundle.put("bklist", holder.book.bookListId);
            BEvent.event("searchresult_view", bundle);
        } catch (Exception e) {
        }
    }
}
