/*
 * Handles a tap on a book row in the add-book list by toggling that book's selection on the
 * activity, swapping the row's add and delete buttons to match, and reporting the toggle as an
 * analytics event.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

import bookdata.BookInfo2;

class AddBookItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityBookListAddBook activity;

	AddBookItemClickListener(ActivityBookListAddBook activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BookInfo2 info = (BookInfo2) activity.adapter.getItem(position);
		// Goes on only when the item exists and returnBookIfPicking returns false; a true result
		// ends the tap here with no toggle.
		if (!(info != null && !activity.returnBookIfPicking(info.bookName, info.bookId, info.author, ""))) {
			return;
		}
		View addVi = view.findViewById(R.id.book_list__clound_book_item_view__add);
		View delVi = view
				.findViewById(R.id.book_list__clound_book_item_view__delete);
		if (info != null) {
			// The event's tg value records the direction: 0 when a selected book is removed, 1
			// when it is added, with page 2 in both cases.
			if (activity.isBookSelected(info.bookId)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("tg", "0");
				map.put("page", "2");
				BEvent.event("bookPlus_search", map);
				activity.deselectBook(info.bookId);
				// 显示ADD 隐藏Delete
				addVi.setVisibility(View.VISIBLE);
				delVi.setVisibility(View.GONE);
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("tg", "1");
				map.put("page", "2");
				BEvent.event("bookPlus_search", map);
				activity.selectBook(info.bookId);
				// 显示Delete 隐藏ADD
				addVi.setVisibility(View.GONE);
				delVi.setVisibility(View.VISIBLE);
			}
		}
	}
}
