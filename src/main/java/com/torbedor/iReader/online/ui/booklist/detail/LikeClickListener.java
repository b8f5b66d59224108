/*
 * Handles a tap on a book row's like area: it logs "bookUP" and sends a like request for the
 * item's book id within the list. The reply goes to LikeResponseListener, which reaches the item
 * and holder through this object.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class LikeClickListener implements View.OnClickListener {

	final ReplenishBookAdapter adapter;
	final ReplenishBookItem item;
	final ReplenishBookAdapter.BookViewHolder holder;
	
	LikeClickListener(ReplenishBookAdapter bookAdapter, ReplenishBookItem bookItem, ReplenishBookAdapter.BookViewHolder viewHolder) {
		adapter = bookAdapter;
		item = bookItem;
		holder = viewHolder;
	}
	
	@Override
	public void onClick(View paramView) {
		BEvent.event("bookUP");
		new BooklistApi().likeAddition(adapter.key, item.bookId, new LikeResponseListener(this));
	}
}
