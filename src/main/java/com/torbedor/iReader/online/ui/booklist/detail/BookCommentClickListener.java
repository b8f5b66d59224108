/*
 * Handles a tap on a book row's comment label. It logs a "bkCommentView" event tagged with the
 * list key and book id, then opens the comment detail screen for the item's reply id.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.Entrance.BookListEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

import java.util.HashMap;

class BookCommentClickListener implements View.OnClickListener {

	final ReplenishBookAdapter adapter;
	final ReplenishBookItem item;
	
	BookCommentClickListener(ReplenishBookAdapter bookAdapter, ReplenishBookItem bookItem) {
		adapter = bookAdapter;
		item = bookItem;
	}
	
	@Override
	public void onClick(View paramView) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("bklist", adapter.key);
		map.put("bid", item.third);
		BEvent.event("bkCommentView", map);
		// The current activity hosts the new screen. The list id and title come from the adapter,
		// not from the item.
		BookListEntrance.openCommentDetail(APP.getCurrActivity(), adapter.key, item.replyId, adapter.bookListId, adapter.bookListTitle, 65541);
	}

}
