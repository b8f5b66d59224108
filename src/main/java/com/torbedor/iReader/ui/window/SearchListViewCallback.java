/*
 * Over-scroll callbacks for the result list. Both the top and the bottom callback do nothing, and
 * the stored search window is never read.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.read.Search.SearchListView;

/**
 * 搜索结果列表回调，空实现。
 */
class SearchListViewCallback implements SearchListView.OverScrollListener {

	final WindowReadSearch search;

	SearchListViewCallback(WindowReadSearch search) {
		this.search = search;
	}

	@Override
	public void onTopOverScroll() {
	}

	@Override
	public void onBottomOverScroll() {
	}
}
