/*
 * Clears the activity's menu dialog and its adapter when that dialog is dismissed, so neither
 * reference outlives the closed popup.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;

class FolderPopDismissListener implements DialogInterface.OnDismissListener {

	final ActivityLocalBase activity;

	FolderPopDismissListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog) {
		activity.menuDialog = null;
		activity.menuAdapter = null;
	}
}
