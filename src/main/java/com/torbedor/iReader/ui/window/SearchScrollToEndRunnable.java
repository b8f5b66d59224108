/*
 * Selects the last result row, at index size minus one.
 */
package com.torbedor.iReader.ui.window;

/**
 * 将结果列表滚动到最后一条搜索结果。
 */
class SearchScrollToEndRunnable implements Runnable {

	final WindowReadSearch search;

	SearchScrollToEndRunnable(WindowReadSearch search) {
		this.search = search;
	}

	@Override
	public void run() {
		search.resultListView.setSelection(search.searchResult.getSize() - 1);
	}
}
