/*
 * Receives clicks and long clicks on bookshelf menu items, together with the clicked view.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

public interface BookShelfMenuCallback {

    void onItemClick(MenuItem item, View v);

    void onItemLongClick(MenuItem item, View v);
}
