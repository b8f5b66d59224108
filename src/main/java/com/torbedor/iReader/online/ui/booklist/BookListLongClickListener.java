/*
 * A long press on a book list row asks the owning activity to delete that list, and
 * DeleteBookCallback removes the row once the request succeeds. Only type 1 logs the bklist_bkDel
 * event.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class BookListLongClickListener implements View.OnLongClickListener {
    final ActivityMyBookList.BookListAdapter adapter;

    BookListLongClickListener(ActivityMyBookList.BookListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        ActivityMyBookList.BookListViewHolder holder = (ActivityMyBookList.BookListViewHolder) view.getTag();
        if (this.adapter.type == 1) {
            BEvent.event("bklist_bkDel");
        }
        this.adapter.owner.requestDeleteBookList(this.adapter.type, holder.bookList.listId, new DeleteBookCallback(this, holder));
        // Returning true consumes the press, so the row's click listener does not also open the
        // list.
        return true;
    }
}
