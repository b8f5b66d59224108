/*
 * Opens the book behind a row and logs a "bookView" event with the list key and "ismine" set to
 * "0".
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class BookViewClickListener implements View.OnClickListener {

	final ReplenishBookAdapter adapter;
	final ReplenishBookItem item;
	
	BookViewClickListener(ReplenishBookAdapter bookAdapter, ReplenishBookItem bookItem) {
		adapter = bookAdapter;
		item = bookItem;
	}
	
	@Override
	public void onClick(View paramView) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bklist", adapter.key);
        map.put("ismine", "0");
		// An id containing "ISBN:" or "isbn:" opens as an ISBN and is logged under "ISBN". Mixed
		// case such as "Isbn:" does not match. Any other id opens as a book id and is logged under
		// "bid".
		if (item.third.contains("ISBN:") || item.third.contains("isbn:")) {
	        map.put("ISBN", item.third);
			BookListHelper.openIsbnViewZero(item.third);
		} else {
	        map.put("bid", item.third);
			BookListHelper.openBookViewZero(item.third);
		}
		BEvent.event("bookView", map);		
	}
}
