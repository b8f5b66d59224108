/*
 * Forwards a click on a row to the detail adapter, which opens the book detail for the item bound
 * to that row.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final BookListDetailAdapter adapter;
	final ReplenishItem item;
	
	ActionClickListener(BookListDetailAdapter detailAdapter, ReplenishItem replenishItem) {
		adapter = detailAdapter;
		item = replenishItem;
	}
	
	@Override
	public void onClick(View paramView) {
		adapter.openBookDetail(item);
	}
	
}
