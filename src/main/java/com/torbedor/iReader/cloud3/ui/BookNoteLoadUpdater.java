/*
 * Runs on the activity's handler to apply downloaded note data. It stores the first list element
 * as bookNoteData, and adds date separators only while noteBook is still null. It then gives the
 * data to the adapter and refreshes the list.
 */
package com.torbedor.iReader.cloud3.ui;

import java.util.ArrayList;

import app.reader.book.BookBase;

class BookNoteLoadUpdater implements Runnable {
    final BookNoteLoadCallback parent;
    final ArrayList list;

    BookNoteLoadUpdater(BookNoteLoadCallback bookNoteLoadCallback, ArrayList arrayList) {
        this.parent = bookNoteLoadCallback;
        this.list = arrayList;
    }

    @Override
    public void run() {
        parent.activity.bookNoteData = (BookBase) list.get(0);
        if (parent.activity.noteBook == null) {
            parent.activity.insertDateSeparators(parent.activity.bookNoteData);
        }

        parent.activity.noteAdapter.setData(parent.activity.bookNoteData);
        parent.activity.noteAdapter.notifyDataSetChanged();
    }
}
