/*
 * Handles a tap on a comment row's read-comment label. It logs "bkCommentView" with the list key
 * and book id, then starts the comment detail screen for the item's comment id.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.Entrance.BookListEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

import java.util.HashMap;

class CommentClickListener implements View.OnClickListener {

	final ReplenishAdapter adapter;
	final ReplenishCommentItem item;
	
	CommentClickListener(ReplenishAdapter replenishAdapter, ReplenishCommentItem commentItem) {
		adapter = replenishAdapter;
		item = commentItem;
	}
	
	@Override
	public void onClick(View paramView) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("bklist", adapter.key);
		map.put("bid", item.third);
		BEvent.event("bkCommentView", map);
		// The list id and title come from the adapter, and the current activity is the launching
		// context.
		BookListEntrance.startCommentDetail(APP.getCurrActivity(), adapter.key, item.commentId, adapter.bookListId, adapter.bookListTitle, 65541);
	}
	
}
