/*
 * A long press on a class row repopulates the list and then starts editing the entry stored in the
 * row's tag.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.view.View;

import bookclass.ClassEntry;

class ItemLongClickListener implements View.OnLongClickListener {
    final ClassLayout layout;

    ItemLongClickListener(ClassLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        layout.populate();
        ClassEntry item = (ClassEntry) v.getTag();
        layout.startEdit(item);
        // Returning true consumes the long press.
        return true;
    }
}
