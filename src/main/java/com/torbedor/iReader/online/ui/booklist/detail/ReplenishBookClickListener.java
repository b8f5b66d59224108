/*
 * Opens the book behind a comment row's book area and logs a "bookView" event with the list key
 * and "ismine" set to "0".
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class ReplenishBookClickListener implements View.OnClickListener {

	final ReplenishAdapter adapter;
	final ReplenishCommentItem item;
		
	ReplenishBookClickListener(ReplenishAdapter replenishAdapter, ReplenishCommentItem commentItem) {
		adapter = replenishAdapter;
		item = commentItem;
	}
	
	@Override
	public void onClick(View paramView) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bklist", adapter.key);
        map.put("ismine", "0");
        
		// Ids containing "ISBN:" or "isbn:" open as ISBNs and are logged under "ISBN". All others
		// open as book ids and are logged under "bid". The event is sent after the view is opened.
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
