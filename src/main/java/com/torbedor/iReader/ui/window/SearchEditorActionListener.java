/*
 * Submits the keywords for either the IME search action or an Enter key that arrives as IME_NULL.
 */
package com.torbedor.iReader.ui.window;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框键盘动作监听：IME 搜索键和主键盘回车都提交关键词。
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final WindowReadSearch search;

	SearchEditorActionListener(WindowReadSearch search) {
		this.search = search;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search.submitKeywords();
		} else if (actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			search.submitKeywords();
		}
		// Every action, handled or not, returns true and so is marked consumed.
		return true;
	}
}
