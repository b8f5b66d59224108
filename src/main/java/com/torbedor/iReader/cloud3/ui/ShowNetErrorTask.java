/*
 * Runs from the activity's handler when notes fail to load. It shows the activity's content view
 * and then calls clearCurrActivity on it.
 */
package com.torbedor.iReader.cloud3.ui;

class ShowNetErrorTask implements Runnable {
	final CloudNoteListCallback callback;

	ShowNetErrorTask(CloudNoteListCallback cloudnotelistcallback)
	{
		super();
		callback = cloudnotelistcallback;
	}

	public void run() {
		callback.owner.activity.showContent();
		callback.owner.activity.clearCurrActivity();
	}
}
