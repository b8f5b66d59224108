/*
 * Runs from the activity's handler after notes load successfully. It hides the loading indicator
 * of the activity, reached through the callback's owner.
 */
package com.torbedor.iReader.cloud3.ui;

class RefreshNoteListTask implements Runnable {
	final CloudNoteListCallback callback;

	RefreshNoteListTask(CloudNoteListCallback cloudnotelistcallback)
	{
		super();
		callback = cloudnotelistcallback;
	}

	public void run() {
		callback.owner.activity.hideLoading();
	}
}
