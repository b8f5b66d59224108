/*
 * Click listener for the booklist button on another user's row. It passes its item to the
 * adapter's addToBooklist with no checks.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class AddToBooklistClickListener implements View.OnClickListener {
    final BookListDetailAdapter adapter;
    final ReplenishItem item;

    AddToBooklistClickListener(BookListDetailAdapter adapter, ReplenishItem item) {
        this.adapter = adapter;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.addToBooklist(item);
    }
}
