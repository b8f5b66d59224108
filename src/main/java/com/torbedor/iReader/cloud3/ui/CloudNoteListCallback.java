/*
 * Receives the result of a cloud-notes load for LoadNotesRunnable and posts the UI work to the
 * activity's handler. Both the error path and the success path end by sending empty message 4 to
 * that handler.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import cloudmodel.NoteItemListener;

import java.util.ArrayList;

class CloudNoteListCallback implements NoteItemListener {
	final LoadNotesRunnable owner;

	CloudNoteListCallback(LoadNotesRunnable loadnotesrunnable)
	{
		super();
		owner = loadnotesrunnable;
	}

	/**
	 * Shows the network-error toast at once. Restoring the content view happens later, through the
	 * posted ShowNetErrorTask.
	 */
	public void onError(int retCode) {
		Runnable errorTask = new ShowNetErrorTask(this);
		APP.showToast(R.string.tip_net_error);
		owner.activity.mHandler.post(errorTask);
		owner.activity.mHandler.sendEmptyMessage(4);
	}

	/**
	 * showNoteBooks runs directly on the calling thread, while hideLoading runs later, when the
	 * handler reaches the posted task.
	 */
	public void onSuccess(ArrayList arraylist) {
		Runnable refreshtask = new RefreshNoteListTask(this);
		owner.activity.mHandler.post(refreshtask);
		owner.activity.showNoteBooks(arraylist);
		owner.activity.mHandler.sendEmptyMessage(4);
	}
}
