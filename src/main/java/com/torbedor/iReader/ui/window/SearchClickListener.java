/*
 * Handles three search-window views, compared by identity. The delete button empties the input and
 * hides the clear button, tapping the input shows it, and the back button closes the window.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

/**
 * 搜索首页点击：处理清空输入框和返回书籍。
 */
class SearchClickListener implements View.OnClickListener {

	final WindowReadSearch search;

	SearchClickListener(WindowReadSearch search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		if (search.deleteButton == v) {
			search.searchEditText.setText("");
			search.updateClearButton(View.INVISIBLE);
		} else if (v == search.searchEditText) {
			search.updateClearButton(View.VISIBLE);
		} else if (search.backButton == v) {
			search.close();
		}
	}
}
