/*
 * Lists a book list's supplementary books page by page through BookListRequest.requestAdditions.
 * The Intent values are read before super.onCreate because createAdapter and the first page
 * request run inside it and use bookListId, bookListName and canAdd.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;

import cd.BookListRequest;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

public class ActivityDetailReplenishMore extends AbsActivityDetailLoadMore {
	
	public String bookListName ;
	public String canAdd;
	@Override
	public void requestPage(int pageIndex, OnHttpEventListener httpListener) {
		BookListRequest request = new BookListRequest();
		request.requestAdditions(bookListId, pageIndex, httpListener);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.booklist_detail_books_more);
	}
	
	@Override
	public DetailListAdapter createAdapter() {
		return new ReplenishBookAdapter(this, null, bookListId, bookListName, canAdd);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		totalCount = intent.getIntExtra("totalCount", 0);
		bookListId = intent.getStringExtra("bookListId");
		bookListName = intent.getStringExtra("bookListName");
		canAdd = intent.getStringExtra("canAdd");
		super.onCreate(savedInstanceState);
		titleBar.setTitleText(APP.getString(R.string.booklist_detail_replenish));
	}

	@Override
	public void onResponse(Object obj) {
		// A null response, a msg other than OK or any parse error returns without touching the
		// footer, leaving hasMore off as loadNextPage set it.
		if(obj == null){
			return ;
		}
		String response = (String) obj;
		try {
			JSONObject root = new JSONObject(response);
			String resCode =  root.getString("msg");
			if("OK".equalsIgnoreCase(resCode)){
				JSONObject body = root.getJSONObject("body");
				ReplenishList result = BooklistParser.parseCommentFeed(body);
				// Each response replaces the totalCount taken from the Intent with the sum of
				// total and page from the parsed result. The adapter gets total as its top count.
				totalCount = result.total + result.page;
				((ReplenishBookAdapter)adapter).setTopCount(result.total);
				if(result.items != null){
					addItems(result.items);
					onPageLoaded(result.items.size());
				}
				
			}
		} catch (Exception e) {
		}		
	}
}
