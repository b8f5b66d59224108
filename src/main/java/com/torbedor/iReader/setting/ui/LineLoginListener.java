/*
 * Line SDK login listener that dismisses the global progress dialog and then routes the finished
 * login future to the bridge according to its progress state.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;

import jp.line.android.sdk.login.LineLoginFuture;
import jp.line.android.sdk.login.LineLoginFutureListener;

class LineLoginListener implements LineLoginFutureListener {

	final ActivityLineLoginBridge bridge;

	LineLoginListener(ActivityLineLoginBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void loginComplete(final LineLoginFuture future) {
		// The dialog is hidden before dispatch, so every outcome leaves it closed.
		APP.hideProgressDialog();
		switch (future.getProgress()) {
		case SUCCESS:
			ActivityLineLoginBridge.onLoginSuccess(bridge, future);
			break;
		case CANCELED:
			bridge.onLoginCanceled(future);
			break;
		// Every state other than SUCCESS and CANCELED is treated as a failure.
		default:
			ActivityLineLoginBridge.onLoginFailed(bridge, future);
			break;
		}
	}
}
