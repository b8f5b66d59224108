/*
 * When the search box gains focus, the clear button is shown only if the box holds text; losing
 * focus changes nothing.
 */
package com.torbedor.iReader.ui.window;

import android.text.TextUtils;
import android.view.View;

/**
 * 搜索框焦点变化监听：获得焦点时按输入内容控制清空按钮。
 */
class SearchFocusListener implements View.OnFocusChangeListener {

	final WindowReadSearch search;

	SearchFocusListener(WindowReadSearch search) {
		this.search = search;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			var text = search.searchEditText.getText().toString();
			var visibility = TextUtils.equals(text, "") ? View.INVISIBLE : View.VISIBLE;
			search.updateClearButton(visibility);
		}
	}
}
