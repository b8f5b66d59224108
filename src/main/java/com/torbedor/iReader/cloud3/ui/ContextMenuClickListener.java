package com.torbedor.iReader.cloud3.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the cloud shelf again each time the search input changes.
 */
class ContextMenuClickListener implements TextWatcher {
	final SearchDialog dialog;

	ContextMenuClickListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A null text is handled like an empty one: results and prompt are cleared.
		SearchDialog.refreshSearch(dialog, s == null ? null : s.toString());
	}
}
