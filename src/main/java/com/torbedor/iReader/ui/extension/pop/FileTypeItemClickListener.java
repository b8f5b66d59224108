/*
 * When a row of FileTypePopWindow's list is clicked, it takes that row's category from the owner's
 * adapter and dismisses the popup. It then passes the category's extension array to the owner's
 * callback, but only when both the callback and the category are non-null.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.View;
import android.widget.AdapterView;

class FileTypeItemClickListener implements AdapterView.OnItemClickListener {
    final FileTypePopWindow owner;

    FileTypeItemClickListener(FileTypePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileTypePopWindow.CategoryItem item = (FileTypePopWindow.CategoryItem) owner.adapter.getItem(position);
        owner.dismiss();
        if (owner.categoryListener != null && item != null) {
            owner.categoryListener.onPathsSelected(item.values);
        }
    }
}
