/*
 * Runnable that, when run, shows a toast with the authorization-failure string through APP; it
 * keeps a reference to the Line login bridge it was created for.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AuthorizeFailureRunnable implements Runnable {

	final ActivityLineLoginBridge bridge;

	AuthorizeFailureRunnable(ActivityLineLoginBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		APP.showToast(R.string.authorize_failure);
	}
}
