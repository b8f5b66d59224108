/*
 * Handles the sync tap. It posts the activity's loadTask to its handler and shows the loading
 * indicator. showLoading runs at once, and the load task runs later, when the handler reaches it.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class SyncClickListener implements View.OnClickListener {
	final ActivityMyCloudNoteList activity;

	SyncClickListener(ActivityMyCloudNoteList activitymycloudnotelist) {
		activity=activitymycloudnotelist;
	}

	public void onClick(View view) {
		activity.mHandler.post(activity.loadTask);
		activity.showLoading();
	}
}
