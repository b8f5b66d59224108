/*
 * Sort-menu handler for the index list. It dismisses the menu, takes the mAliquotId from the
 * tapped view's Aliquot tag, and for ids 1, 2 or 3 applies that sort type to the index list view.
 * If the index adapter exists, it also sorts the adapter by the same id and returns to the first
 * row.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

import java.util.HashMap;

class SortMenuAliquotListener implements ListenerSlideText {
    final ActivityLocalBook activity;
    final ZYContextMenu menu;

    SortMenuAliquotListener(ActivityLocalBook activity, ZYContextMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onSlideClick(View view) {
        this.menu.dismiss();
        HashMap<String, String> map = new HashMap<>();
        // The tag must be an Aliquot or the cast throws; any id outside 1 to 3 only closes the
        // menu.
        switch (((Aliquot) view.getTag()).mAliquotId) {
            case 1:
                // Applied to the list view before the null check, so the view keeps the chosen
                // type even without an adapter.
                this.activity.indexListView.setSortType(1);
                if (this.activity.indexBookAdapter != null) {
                    this.activity.indexBookAdapter.sortItems(1);
                    // Selecting row 0 brings the list back to the top of the re-sorted items.
                    this.activity.indexListView.setSelection(0);
                    return;
                }
                return;
            case 2:
                this.activity.indexListView.setSortType(2);
                if (this.activity.indexBookAdapter != null) {
                    this.activity.indexBookAdapter.sortItems(2);
                    this.activity.indexListView.setSelection(0);
                    return;
                }
                return;
            case 3:
                this.activity.indexListView.setSortType(3);
                if (this.activity.indexBookAdapter != null) {
                    this.activity.indexBookAdapter.sortItems(3);
                    this.activity.indexListView.setSelection(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
