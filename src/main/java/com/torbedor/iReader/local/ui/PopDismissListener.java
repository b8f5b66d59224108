/*
 * On dialog dismissal, stops the activity's running tasks; unlike LocalBaseDismissListener it
 * leaves searchDialog set.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;

class PopDismissListener implements DialogInterface.OnDismissListener {

	final ActivityLocalBase activity;

	PopDismissListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog)
	{
		activity.stopTasks();
	}
}
