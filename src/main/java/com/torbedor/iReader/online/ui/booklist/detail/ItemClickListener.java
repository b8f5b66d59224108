/*
 * Passes a row's item and its list position to the adapter's confirmDelete, so the adapter knows
 * which entry the delete concerns.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final BookListDetailAdapter adapter;
	final ReplenishItem item;
	final int position;

	ItemClickListener(BookListDetailAdapter detailAdapter, ReplenishItem replenishItem, int i) {
		adapter = detailAdapter;
		item = replenishItem;
		position = i;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmDelete(item, position);
	}

}
