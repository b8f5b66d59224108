/*
 * Opens the detail page of the book list in a tapped row of ActivityMyBookList, reading the list
 * from the BookListViewHolder stored as the view's tag. For adapter type 1 it first refuses
 * private lists and lists with a count of 0, showing a toast instead.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Entrance.EntranceHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.HashMap;

class BookListDetailClickListener implements View.OnClickListener {
    final ActivityMyBookList.BookListAdapter adapter;
    final int position;

    BookListDetailClickListener(ActivityMyBookList.BookListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ActivityMyBookList.BookListViewHolder viewHolder = (ActivityMyBookList.BookListViewHolder) view.getTag();
        if (this.adapter.type == 1) {
            if ("private".equals(viewHolder.bookList.privacy)) {
                APP.showToast(R.string.booklist_private_toast);
                return;
            } else if (viewHolder.bookList.count == 0) {
                APP.showToast(R.string.booklist_delete_all_toast);
                return;
            }
        }
        // Any exception from opening or logging is swallowed, so a failed open shows nothing to
        // the user.
        try {
            // Recorded before opening, so it is already set even if openBookListDetail throws.
            this.adapter.owner.selectedPosition = this.position;
            EntranceHelper.openBookListDetail(this.adapter.owner, viewHolder.bookList.listId);
            HashMap<String, String> params = new HashMap<>();
            // The logged page is "2" for type 1 and "3" for any other type.
            params.put("page", this.adapter.type == 1 ? "2" : "3");
            params.put("bklist", viewHolder.bookList.listId);
            BEvent.event("bkDetail_view", params);
        } catch (Exception e) {
        }
    }
}
