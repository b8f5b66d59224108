/*
 * Opens the replenish editing window for the row's item, but only when the adapter's activity is
 * an ActivityDetailEdit. With any other host, or a null activity, the click does nothing.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class EditClickListener implements View.OnClickListener {

	final BookListDetailAdapter adapter;
	final ReplenishItem item;

	EditClickListener(BookListDetailAdapter detailAdapter, ReplenishItem replenishItem) {
		adapter = detailAdapter;
		item = replenishItem;
	}

	@Override
	public void onClick(View v) {
		if ((adapter.activity != null) && (adapter.activity instanceof ActivityDetailEdit)) {
			((ActivityDetailEdit) adapter.activity).showReplenishWindow(item);
		}
	}

}
