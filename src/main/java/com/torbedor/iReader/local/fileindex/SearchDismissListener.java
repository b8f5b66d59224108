/*
 * Set on the loading dialog. Whenever it is dismissed, by hideLoading or by the user, it clears
 * FileIndexManager's isDeleting and isAdding flags.
 */
package com.torbedor.iReader.local.fileindex;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class SearchDismissListener implements OnDismissListener {

	final LocalSearchDialog dialog;

	SearchDismissListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		FileIndexManager.getInstance().isDeleting = false;
		FileIndexManager.getInstance().isAdding = false;
	}

}
