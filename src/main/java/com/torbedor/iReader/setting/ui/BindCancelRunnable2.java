/*
 * Runnable posted by LineBindCallback when a bind is cancelled. It hides the bridge's progress
 * dialog, shows the cancel toast, and then tells the bridge the bind was cancelled.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class BindCancelRunnable2 implements Runnable {

	final LineBindCallback owner;

	BindCancelRunnable2(LineBindCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bridge.hideProgressDialog();
		APP.showToast(R.string.bind_action_cancel);
		owner.bridge.onBindCanceled();
	}
}
