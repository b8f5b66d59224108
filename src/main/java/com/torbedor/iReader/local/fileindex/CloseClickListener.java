/*
 * Back button handler that hides the soft keyboard, dismisses the search dialog and drops its book
 * lists.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {

	final LocalSearchDialog dialog;

	CloseClickListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// inputMethodManager is only set once the keyboard has been shown, hence the null check.
		if (dialog.inputMethodManager != null) {
			dialog.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		dialog.dismiss();
		// Once both lists are null, a keyword search on this instance finds nothing because
		// allBooks is gone.
		dialog.filteredBooks = null;
		dialog.allBooks = null;
	}

}
