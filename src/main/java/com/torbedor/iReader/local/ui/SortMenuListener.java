/*
 * Applies a sort from the menu on long click only, since plain clicks do nothing. Ids 1 to 3 set
 * the list view's sort type and re-sort the files with the same value. Null items and other ids
 * are ignored.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.BookShelfMenuCallback;

class SortMenuListener implements BookShelfMenuCallback {

	final ActivityLocalBase activity;

	SortMenuListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onItemClick(MenuItem item, View view) {
	}

	public void onItemLongClick(MenuItem item, View view)
	{
		if (item == null)
			return;

		switch (item.mId)
		{
			case 1:
				// The same id goes to both calls so that the list view's sort type and the sorted
				// file order stay in step.
				activity.listView.setSortType(1);
				activity.sortFiles(1);
				break;
			case 2:
				activity.listView.setSortType(2);
				activity.sortFiles(2);
				break;
			case 3:
				activity.listView.setSortType(3);
				activity.sortFiles(3);
				break;
			default:
				break;
		}
	}
}
