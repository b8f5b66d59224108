/*
 * Bind listener for the Line login bridge that moves each bind event onto the application's
 * Handler. The dialog and toast work in the posted Runnables therefore runs on that handler's
 * thread rather than the caller's. Start, complete and cancel map to ShowProgressRunnable2,
 * BindResultRunnable2 and BindCancelRunnable2, and each reaches the bridge through this object.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.account.BindCallback;
import com.torbedor.iReader.app.IreaderApplication;

class LineBindCallback implements BindCallback {

	final ActivityLineLoginBridge bridge;

	LineBindCallback(ActivityLineLoginBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onBundStart() {
		IreaderApplication.getInstance().getHandler()
				.post(new ShowProgressRunnable2(this));
	}

	@Override
	public void onBundComplete(boolean success, int errorCode) {
		IreaderApplication
				.getInstance()
				.getHandler()
				.post(new BindResultRunnable2(this, success, errorCode));
	}

	@Override
	public void onBundCancel() {
		IreaderApplication.getInstance().getHandler()
				.post(new BindCancelRunnable2(this));
	}
}
