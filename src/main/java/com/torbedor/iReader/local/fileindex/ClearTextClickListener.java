/*
 * Empties the search box when the clear icon is tapped; the field's text watcher sees this as a
 * new edit.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.view.View.OnClickListener;

class ClearTextClickListener implements OnClickListener {

	final LocalSearchDialog dialog;

	ClearTextClickListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.searchEdit.setText(""); 
	}

}
