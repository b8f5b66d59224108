/*
 * Clears the activity's letter-grid dialog reference when that dialog is dismissed, so
 * FolderPopupShowListener builds a new one on its next call.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.DialogInterface;

class FolderPopupDismissListener implements DialogInterface.OnDismissListener {
	final FolderPopupShowListener popup;

	FolderPopupDismissListener(FolderPopupShowListener showListener) {
		popup = showListener;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		popup.activity.fileIndexHolderA = null;
	}
}
