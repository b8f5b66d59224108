/*
 * Click handler for one row of the book list channel. It saves the clicked position on the
 * activity and opens the detail screen for that row's book list. It then logs a channel-view event
 * and a detail-view event.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class BookListChannelItemListener implements View.OnClickListener {

    final ActivityBookListChannel.ChannelAdapter adapter;
    final int position;
    final ActivityBookListChannel.ViewHolder holder;

    BookListChannelItemListener(ActivityBookListChannel.ChannelAdapter adapter, int position, ActivityBookListChannel.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any exception, for instance from a null item in the holder, is swallowed, so a failed
        // click simply stops where it failed.
        try {
            adapter.activity.clickedPosition = position;
            BookListAddEntrance.openBookListDetail(adapter.activity, holder.item.bookListId);
            HashMap<String, String> bundle = new HashMap<String, String>();
            // rec_pos joins the item's channel index and the row position, e.g. channel index 2
            // and row 5 give "2_5".
            bundle.put("rec_pos", holder.item.channelIndex + "_" + position);
            bundle.put("bklist", holder.item.bookListId);
            BEvent.event("bkChannel_view", bundle);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page", String.valueOf(1));
            params.put("bklist", holder.item.bookListId);
            BEvent.event("bkDetail_view", params);
        } catch (Exception e) {
        }
    }
}
