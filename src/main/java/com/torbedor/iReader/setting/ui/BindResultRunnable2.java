/*
 * Runnable posted by LineBindCallback once a bind attempt ends. It reports the outcome to the user
 * and to analytics, then closes the bridge activity with an Intent carrying the result. The
 * bridge's platform string chooses which analytics label is sent, and the error code is turned
 * into a message only on failure.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Login.ui.DigitCounter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class BindResultRunnable2 implements Runnable {

	final LineBindCallback owner;
	final boolean success;
	final int errorCode;

	BindResultRunnable2(LineBindCallback owner, boolean success, int errorCode) {
		this.owner = owner;
		this.success = success;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		// The progress dialog shown when binding started is dismissed first, whatever the outcome.
		owner.bridge.hideProgressDialog();
		Intent intent = new Intent();
		if ((this.success)) {
			APP.showToast(R.string.bind_status_success);
			// Only the four listed platform strings log an event. Any other platform, null
			// included, logs nothing but still shows the success toast and finishes as a success.
			if ("weixin".equals(owner.bridge.platform)) {
				BEvent.gaEvent("ActivityAccountSetting", "add_logindone",
						"add_logindone_Wechat", null);
			} else if ("facebook".equals(owner.bridge.platform)) {
				BEvent.gaEvent("ActivityAccountSetting", "add_logindone",
						"add_logindone_FB", null);
			} else if ("google_plus".equals(owner.bridge.platform)) {
				BEvent.gaEvent("ActivityAccountSetting", "add_logindone",
						"add_logindone_G+", null);
			} else if ("line".equals(owner.bridge.platform)) {
				BEvent.gaEvent("ActivityAccountSetting", "add_logindone",
						"add_logindone_Line", null);
			}
			// "isLoginSuccess" is put on both branches, so the result Intent always carries it.
			intent.putExtra("isLoginSuccess", true);
		} else {
			APP.showToast(APP.getString(R.string.bind_status_fail) + ", "
					+ ThirdPartyLogin.getLoginErrorMessage(new DigitCounter(), this.errorCode));
			intent.putExtra("isLoginSuccess", false);
		}
		// Both outcomes finish through the bridge's static helper, so the result Intent is
		// delivered the same way whether binding succeeded or failed.
		ActivityLineLoginBridge.finishWithResult(this.owner.bridge, intent);
	}

}
