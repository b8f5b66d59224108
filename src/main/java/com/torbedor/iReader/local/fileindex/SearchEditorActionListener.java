/*
 * Handles the keyboard's search action by hiding the keyboard; filtering itself happens as the
 * text changes.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener implements OnEditorActionListener {

	final LocalSearchDialog dialog;

	SearchEditorActionListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			dialog.hideKeyboard();
			// Returning true consumes the search action; other actions return false so their
			// default handling still runs.
			return true;
		}
		return false;
	}

}
