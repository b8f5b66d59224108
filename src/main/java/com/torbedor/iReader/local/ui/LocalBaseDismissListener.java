/*
 * When the search dialog is dismissed, stops the activity's running tasks and drops the dialog
 * reference.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;

class LocalBaseDismissListener implements DialogInterface.OnDismissListener {

	final ActivityLocalBase activity;

	LocalBaseDismissListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog)
	{
		// Tasks are stopped before the reference is cleared.
		activity.stopTasks();
		activity.searchDialog = null;
	}
}
