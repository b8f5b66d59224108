/*
 * Starts deletion of the selected book when the remove entry of the long-press menu is clicked.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.read.R;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final AlreBexBaseAdapter owner;

    MenuItemClickListener(AlreBexBaseAdapter adapter) {
        owner = adapter;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        int sdel = R.string.public_remove;
        // Compares the clicked entry's id with the public_remove resource id. Any other id does
        // nothing.
        if (l == sdel)
            owner.deleteSelectedBook();
    }
}
