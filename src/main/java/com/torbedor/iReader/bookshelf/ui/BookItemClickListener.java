package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Taps on shelf grid items: the view tapped, the event (0 a book on the shelf, 1 a book in an open
 * folder) and the index of the view among the visible children.
 */
public interface BookItemClickListener {
    void onBookItemEvent(View view, int event, int index);
}
