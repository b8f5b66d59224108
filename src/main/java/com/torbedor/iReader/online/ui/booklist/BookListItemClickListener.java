/*
 * When a list is tapped in the add dialog, takes the chosen BookListInfo, turns its id into an int
 * and calls the repository's deleteBookLists with that id and the dialog's book ids.
 * AddBookCallback receives the result along with the same id.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AdapterView;

import app.booklist.BookListRepository;

class BookListItemClickListener implements AdapterView.OnItemClickListener {
    final AddToBookListDialog dialog;

    BookListItemClickListener(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        BookListInfo item = (BookListInfo) this.dialog.adapter.getItem(i);
        // Null when the footer row is tapped.
        if (item == null) {
            return;
        }

        int listId = Integer.valueOf(item.id);
        BookListRepository.getInstance().deleteBookLists(listId, this.dialog.bookIds, new AddBookCallback(this, listId));
    }
}
