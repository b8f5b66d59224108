/*
 * Click handler that asks the detail adapter to open the book detail page for the item bound to
 * this row.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {

	final BookListDetailAdapter adapter;
	final ReplenishItem item;
		
	ItemActionClickListener(BookListDetailAdapter detailAdapter, ReplenishItem replenishItem) {
		adapter = detailAdapter;
		item = replenishItem;
	}
	
	@Override
	public void onClick(View paramView) {
		adapter.openBookDetail(item);
	}
	
}
