/*
 * Reads the MenuItem stored as the clicked view's tag, closes the bookshelf menu, then hands item
 * and view to the menu listener's onItemLongClick when a listener is set.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

class BookShelfMenuClickListener implements View.OnClickListener {

    final BookShelfWindowMenu owner;

    BookShelfMenuClickListener(BookShelfWindowMenu window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        MenuItem item = (MenuItem) v.getTag();
        owner.close();
        if (owner.windowMenuListener != null) {
            owner.windowMenuListener.onItemLongClick(item, v);
        }
    }
}
