/*
 * Turns scrolling of the result list into continued searches through popItemListener. Reaching the
 * last item asks for results after it, and resting exactly at the top asks for results before the
 * first item.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.read.Search.SearchItem;

/**
 * 搜索结果列表滚动监听：触底/触顶时触发下一页或上一页搜索。
 */
class SearchScrollListener implements AbsListView.OnScrollListener {

	final WindowReadSearch search;

	SearchScrollListener(WindowReadSearch search) {
		this.search = search;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		var topView = search.resultListView.getChildAt(0);
		// Bottom case, for example first 10 plus visible 5 equals total 15. It is skipped when the
		// search is finished, running or suspended, or when the list is empty.
		if (visibleItemCount + firstVisibleItem == totalItemCount
				&& !search.isSearchFinished() && !search.searcher.isSearching()
				&& !search.suspended && totalItemCount != 0) {
			search.resultListView.setSelection(search.resultListView.getLastVisiblePosition());
			var item = search.adapter.getItem(search.adapter.getCount() - 1);
			if (search.popItemListener != null && item != null) {
				search.popItemListener.onItemChanged(2, (SearchItem) item);
			}
		} else if (firstVisibleItem == 0 && topView != null
				&& topView.getTop() == search.getPaddingTop()
				&& !search.isFirstSearch() && !search.suspended) {
			var item = search.adapter.getItem(0);
			search.resultListView.setSelection(0);
			if (search.popItemListener != null && item != null) {
				search.popItemListener.onItemChanged(3, item);
			}
		}
	}
}
