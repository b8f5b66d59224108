/*
 * Handles taps on label rows and on book status labels, taking the BookItem2 from the tapped
 * view's tag. A book tap goes to the adapter's CloudItemListener and then refreshes the status
 * text; a label tap calls the adapter's labelListener.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.TextView;

import cloudmodel.BookItem2;

class BookClickListener2 implements View.OnClickListener {
    final AlreBexBaseAdapter owner;

    BookClickListener2(AlreBexBaseAdapter adapter) {
        super();
        owner = adapter;
    }

    public void onClick(View view) {
        BookItem2 item = (BookItem2) view.getTag();
        if (item == null)
            return;

        // item type 1 is a label row
        if (item.itemType != 1) {

            if (owner.listener != null) {
                owner.listener.onBookClick(item);
            }

            // The cast holds because, for book rows, this listener is set only on the status
            // TextView. Label rows take the other branch. The status is redrawn after the listener
            // runs, so any status change it made is shown.
            owner.updateStatus(((TextView) (view)), item);
        } else {
            if (owner.labelListener != null) {
                owner.labelListener.onDone();
            }
        }

    }
}
