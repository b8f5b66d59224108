/*
 * Forwards the app's cancel event to the static ActivityUploadIconEdit.uploader and cancels it,
 * whatever message arrives.
 */
package com.torbedor.iReader.uploadicon;

import com.torbedor.iReader.app.APP;

class CancelCallback implements APP.CancelCallbackListener {

	final ActivityUploadIconEdit activity;

	CancelCallback(ActivityUploadIconEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Object msg) {
		ActivityUploadIconEdit.uploader.cancel();
	}
}
