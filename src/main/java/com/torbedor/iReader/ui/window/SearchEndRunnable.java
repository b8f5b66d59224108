/*
 * Runs after a search pass ends and decides whether to keep searching or to close off the list. In
 * direction 1, with fewer than 20 results, a list that is not full and no search running, it
 * starts another pass and returns. Otherwise it shows the no-result hint when needed, drops the
 * footer, marks the end or start by direction, clears suspended and shows the end toast.
 */
package com.torbedor.iReader.ui.window;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 搜索结束后的回调：结果不足时继续搜索，否则更新空结果提示和列表底部状态。
 */
class SearchEndRunnable implements Runnable {

	final WindowReadSearch search;
	final boolean fromUser;

	SearchEndRunnable(WindowReadSearch search, boolean fromUser) {
		this.search = search;
		this.fromUser = fromUser;
	}

	@Override
	public void run() {
		var size = search.searchResult.getSize();

		if (search.searcher.getSearchDirection() == 1 && !search.searchResult.isSearchFirst()
				&& size < 20 && !search.resultListView.isFull()
				&& !search.searcher.isSearching()) {
			search.searchResult.setNeedSetSearchEnd(true);
			// With results, the next pass starts from the first item's start position; with none,
			// the stored keywords are searched again.
			if (size > 0 && search.searchResult.getItem(0) != null) {
				var position = search.searchResult.getItem(0).mSearchPositionS;
				search.searcher.searchFrom(position, false);
			} else {
				search.searcher.searchKeywords(search.searchResult.getKeywords(), false);
			}
			return;
		}

		var keywords = search.getKeywords();
		// A search not started by the user that ends with non-empty input switches to the empty
		// view, with the keywords in quotes in the hint.
		if (!fromUser && !TextUtils.isEmpty(keywords)) {
			search.resultListView.setVisibility(View.INVISIBLE);
			search.emptyContentView.setVisibility(View.VISIBLE);
			search.searchStartView.setVisibility(View.VISIBLE);
			var format = "\"" + keywords + "\"";
			var tips = String.format(APP.getString(R.string.search_keywords_null), format);
			search.searchStartView.setTips(tips, format);
		}

		if (search.searcher.getSearchDirection() == 1) {
			if (search.resultListView.getFooterViewsCount() > 0) {
				search.resultListView.removeFooterView(search.footerView);
			}
			search.setSearchEnd(true);
		} else if (search.searcher.getSearchDirection() == 2) {
			search.setSearchFirst(true);
			search.removeFooter();
		}

		search.suspended = false;
		APP.showToast(R.string.search_end);
	}
}
