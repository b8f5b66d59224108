/*
 * Handles a choice in the local list's sort menu. It closes the menu, reads the Aliquot tag of the
 * tapped view, and for ids 1 to 3 sets that sort type on the local list view. When the adapter
 * exists it also sorts the adapter with the same id and scrolls to the top.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

import java.util.HashMap;

class LocalSortMenuListener implements ListenerSlideText {
    final ActivityLocalBook activity;
    final ZYContextMenu menu;

    LocalSortMenuListener(ActivityLocalBook activity, ZYContextMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onSlideClick(View view) {
        this.menu.dismiss();
        HashMap<String, String> map = new HashMap<>();
        // The tapped view's tag must be an Aliquot or the cast throws; ids other than 1, 2 and 3
        // leave the list unchanged after the menu closes.
        switch (((Aliquot) view.getTag()).mAliquotId) {
            case 1:
                // Set before the adapter check, so the list view records the type even when there
                // is no adapter to sort.
                this.activity.localListView.setSortType(1);
                if (this.activity.localBookAdapter != null) {
                    this.activity.localBookAdapter.sortItems(1);
                    // Scrolling to row 0 shows the start of the newly sorted order.
                    this.activity.localListView.setSelection(0);
                    return;
                }
                return;
            case 2:
                this.activity.localListView.setSortType(2);
                if (this.activity.localBookAdapter != null) {
                    this.activity.localBookAdapter.sortItems(2);
                    this.activity.localListView.setSelection(0);
                    return;
                }
                return;
            case 3:
                this.activity.localListView.setSortType(3);
                if (this.activity.localBookAdapter != null) {
                    this.activity.localBookAdapter.sortItems(3);
                    this.activity.localListView.setSelection(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
