/*
 * Handles a long press on the local file list. It stores the pressed row as
 * activity.selectedLocalBook and, for a non-null row that is neither a parent entry nor disabled,
 * shows the activity's menu.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ActivityLocalBook activity;

    BookItemLongClickListener(ActivityLocalBook book) {
        activity = book;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView,
                                   int paramInt, long paramLong) {
        LocalBookListAdapter localBookListAdapter = (LocalBookListAdapter) activity.localListView.getAdapter();
        activity.selectedLocalBook = localBookListAdapter.getItemAt(paramInt);
        if (activity.selectedLocalBook != null && !activity.selectedLocalBook.isParentEntry()) {
            if (!activity.selectedLocalBook.disabled) {
                if (!activity.selectedLocalBook.isParentEntry()) {
                    // The flag passed to showAliquotMenu is true only when the row is unchecked
                    // and canCheck allows it.
                    boolean flag = !activity.selectedLocalBook.checked && activity.selectedLocalBook.canCheck();
                    activity.showAliquotMenu(paramView, false, flag);
                }
            }
        }
        // Returning true consumes the long press in every case, so no item click follows it.
        return true;
    }
}
