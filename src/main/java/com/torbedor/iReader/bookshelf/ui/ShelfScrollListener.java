/*
 * Sets the shelf's longPressed flag while the list is flinging and clears it for any other scroll
 * state.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.widget.AbsListView;

class ShelfScrollListener implements AbsListView.OnScrollListener {
    final AbsViewGridBookShelf shelf;

    ShelfScrollListener(AbsViewGridBookShelf absViewGridBookShelf) {
        this.shelf = absViewGridBookShelf;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 2 is AbsListView's fling state; idle and touch scrolling both clear the flag.
        if (scrollState == 2) {
            this.shelf.longPressed = true;
        } else {
            this.shelf.longPressed = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
