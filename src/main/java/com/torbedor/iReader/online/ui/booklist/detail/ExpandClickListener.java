/*
 * Toggles another user's recommendation text between collapsed and expanded. It stores the new
 * state in the item's pending field, so getView restores it on rebind. It also swaps the button
 * label and logs bklistRecom_click with "tg" set to "1" when expanded or "0" when collapsed.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.HashMap;

class ExpandClickListener implements View.OnClickListener {
    final BookListDetailAdapter adapter;
    final BookListDetailAdapter.ViewHolder holder;
    final ReplenishItem item;

    ExpandClickListener(BookListDetailAdapter adapter, BookListDetailAdapter.ViewHolder holder, ReplenishItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.introView.toggle();
        // The state is read back from the view after toggle instead of flipped here, so item, view
        // and label stay in step.
        item.pending = holder.introView.isExpanded();
        HashMap<String, String> data = new HashMap<String, String>();

        if (item.pending) {
            holder.expandButton.setText(APP.getString(R.string.booklist_detail_up));
            data.put("tg", "1");
        } else {
            holder.expandButton.setText(APP.getString(R.string.booklist_detail_deploy));
            data.put("tg", "0");
        }
        BEvent.event("bklistRecom_click", data);
    }
}
