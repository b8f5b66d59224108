/*
 * Handles the search dialog's back and clear buttons: back hides the keyboard and closes the
 * dialog, and clear empties the input and resets the results.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final SearchDialog dialog;
	SearchClickListener(SearchDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if (v == dialog.backButton) {
			dialog.hideKeyboard();
			dialog.dismiss();
		} else if (v == dialog.clearButton) {
			dialog.searchInput.setText("");
			SearchDialog.refreshSearch(dialog, "");
		}
	}
}
