/*
 * Click handler for a row of the "more" list. It saves the row position on the activity and opens
 * the book list detail screen for the row's item. It then logs a detail-view event for page 1.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class BookListChannelMoreItemClickListener implements View.OnClickListener {

    final ActivityBookListChannelMore.BookListAdapter adapter;
    final int position;
    final ActivityBookListChannelMore.BookListViewHolder holder;

    BookListChannelMoreItemClickListener(ActivityBookListChannelMore.BookListAdapter adapter, int position, ActivityBookListChannelMore.BookListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Exceptions, for instance from a null item, are swallowed. If one occurs before the event
        // is built, no event is logged.
        try {
            // The position is written to the activity before the detail screen is opened.
            adapter.moreActivity.position = position;
            BookListAddEntrance.openBookListDetail(adapter.moreActivity, holder.item.bookListId);

            HashMap<String, String> bundle = new HashMap<String, String>();
            bundle.put("page", "1");
            bundle.put("bklist", holder.item.bookListId);
            BEvent.event("bkDetail_view", bundle);
        } catch (Exception e) {
        }
    }
}
