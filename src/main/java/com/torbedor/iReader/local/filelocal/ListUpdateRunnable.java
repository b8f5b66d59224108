/*
 * Installs a newly loaded index list in the activity and updates the views. The no-data text and
 * the list view change visibility in opposite ways, depending on whether the list has entries, and
 * the loading text is hidden in both cases.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.DB.SPHelper;

import java.util.ArrayList;

class ListUpdateRunnable implements Runnable {
    final ListLoadListener listener;
    final ArrayList items;

    ListUpdateRunnable(ListLoadListener l, ArrayList list) {
        this.listener = l;
        this.items = list;
    }

    @Override
    public void run() {
        this.listener.activity.indexBookList = this.items;
        // A null list is treated like an empty one, but it is still passed to setItems below.
        if (this.listener.activity.indexBookList == null || this.listener.activity.indexBookList.size() == 0) {
            this.listener.activity.noDataText.setVisibility(0);
            this.listener.activity.indexListView.setVisibility(4);
        } else {
            this.listener.activity.noDataText.setVisibility(4);
            this.listener.activity.indexListView.setVisibility(0);
        }
        this.listener.activity.loadingText.setVisibility(4);
        this.listener.activity.indexBookAdapter.setItems(this.listener.activity.indexBookList);
        this.listener.activity.indexListView.setSelection(0);
        // The sort type defaults to 2 when the preference is unset. It is applied after the items
        // are set and the list is scrolled to the top.
        int sortType = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
        this.listener.activity.indexListView.setSortType(sortType);
    }
}
