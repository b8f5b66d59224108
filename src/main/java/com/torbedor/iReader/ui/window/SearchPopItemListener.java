/*
 * Dispatches search actions by index. A new keyword search resets the searcher and the list before
 * it starts, while reaching the bottom or the top continues from a result item's end or start
 * position. Each search that starts sets suspended, so the scroll listener starts no other search
 * while it is set.
 */
package com.torbedor.iReader.ui.window;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.ui.extension.pop.item.IndexCallback;
import com.torbedor.read.R;

/**
 * 搜索动作回调：新关键词搜索，以及结果列表触底/触顶时的续搜。
 */
class SearchPopItemListener implements IndexCallback {

	final WindowReadSearch search;

	SearchPopItemListener(WindowReadSearch search) {
		this.search = search;
	}

	/**
	 * popIndex 为 1 时 item 是关键词，为 2、3 时 item 是作为续搜起点的 SearchItem
	 */
	@Override
	public void onItemChanged(int popIndex, Object item) {
		switch (popIndex) {
			case 1:
				// The feature task is recorded even when the keyword is then rejected as blank.
				TaskMgr.getInstance().addFeatureTask(8);
				String keywords = (String) item;
				// Whitespace-only input such as "  " counts as empty and only shows a toast.
				if (TextUtils.isEmpty(keywords) || keywords.trim().equals("")) {
					APP.showToast(R.string.search_keywords_no_null);
					return;
				}
				search.showResultList();
				search.searcher.reset();
				search.notifyDataChanged();
				BEvent.event("content_search", keywords);
				search.searcher.searchKeywords(keywords, true);
				search.suspended = true;
				break;
			case 2: // 滑到底部，从最后一条结果往后继续搜索
				SearchItem curItem = (SearchItem) item;
				if (curItem != null) {
					BEvent.event("SR_down_slide");
					search.searcher.searchFrom(curItem.mSearchPositionE, true);
					search.suspended = true;
				}
				break;
			case 3: // 滑到顶部，从第一条结果往前继续搜索
				curItem = (SearchItem) item;
				if (curItem != null) {
					BEvent.event("SR_up_slide");
					search.searcher.searchFrom(curItem.mSearchPositionS, false);
					search.suspended = true;
				}
				break;
			default:
				break;
		}
	}
}
