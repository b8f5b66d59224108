/*
 * Applies a removal to the indexed book list. Each given index item is removed from
 * indexBookAdapter, the adapter is notified, and either the empty-data text or the list is shown
 * depending on whether indexBookList has entries. The activity's refreshAfterRemoval then receives
 * the same items, even when that list is null or empty.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.local.fileindex.FileIndexItem;

import java.util.ArrayList;
import java.util.Iterator;

class RefreshListRunnable implements Runnable {
	final ActivityLocalBook.SearchEventDispatcher holder;
	final ArrayList items;

    RefreshListRunnable(ActivityLocalBook.SearchEventDispatcher dispatcher, ArrayList fileIndexItemsToRemove) {
        holder = dispatcher;
        items = fileIndexItemsToRemove;
    }

	@Override
	public void run() {
		if ((items != null) && (items.size() > 0)) {
			Iterator<FileIndexItem> localIterable = items.iterator();
			while (localIterable.hasNext()) {
				FileIndexItem itemToRemove = (FileIndexItem) localIterable.next();
				holder.activity.indexBookAdapter.removeItemWithLabel(itemToRemove);
			}
		}
		// The adapter is notified even when nothing was removed, so the list redraws in every
		// case.
		holder.activity.indexBookAdapter.notifyDataSetChanged();
		// A null or empty indexBookList counts as no data: the message is shown and the list is
		// hidden with INVISIBLE, so it keeps its space in the layout.
		if ((holder.activity.indexBookList == null)
				|| (holder.activity.indexBookList.size() == 0)) {
			holder.activity.noDataText.setVisibility(View.VISIBLE);
			holder.activity.indexListView.setVisibility(View.INVISIBLE);
		} else {
			holder.activity.noDataText.setVisibility(View.INVISIBLE);
			holder.activity.indexListView.setVisibility(View.VISIBLE);
		}
		holder.activity.refreshAfterRemoval(items);
	}
}
