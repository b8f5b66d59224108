/*
 * Reports a tap on a class row to the layout's callback, using the row's ClassEntry tag. Taps with
 * no callback or no tag are ignored.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.view.View;

import bookclass.ClassEntry;

class ItemClickListener implements View.OnClickListener {
    final ClassLayout layout;

    ItemClickListener(ClassLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        ClassEntry item = (ClassEntry) v.getTag();
        if (layout.callback != null && item != null) {
            // A null filter and an empty filter both fall through to plain selection.
            if (layout.filterNames != null && !layout.filterNames.isEmpty()) {
                layout.callback.onClassSelectedFiltered(item.name, layout.filterNames);
            } else {
                layout.callback.onClassSelected(item.name);
            }
        }
    }
}
