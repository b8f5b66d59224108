/*
 * Hides the dialog's keyboard when the search action is pressed on the soft keyboard and consumes
 * that action; other actions return false, leaving them to default handling.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchDialog dialog;
	SearchEditorActionListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			dialog.hideKeyboard();
			return true;
		}
		return false;
	}
}
