/*
 * Click listener for a row's add-to-shelf button. It calls the adapter's addToBookshelf only while
 * the item is enabled, so taps on a greyed-out item do nothing.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class AddToBookshelfClickListener implements View.OnClickListener {


    final BookListDetailAdapter adapter;
    final ReplenishItem item;

    AddToBookshelfClickListener(BookListDetailAdapter adapter, ReplenishItem item) {
        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        if (item.isEnabled()) {
            adapter.addToBookshelf(item);
        }
    }
}
