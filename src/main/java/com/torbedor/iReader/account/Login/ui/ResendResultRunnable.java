/*
 * Shows the result of a resend: code 0 shows send success, and any other code shows its mapped
 * message, or a formatted unknown-error message with the code when there is no mapping.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class ResendResultRunnable implements Runnable {
	final MailRegCodeFragment fragment;
	final int errorCode;

	ResendResultRunnable(MailRegCodeFragment mailRegCodeFragment, int errorCode) {
		this.fragment = mailRegCodeFragment;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		if (this.errorCode != 0) {
			String msg = ThirdPartyLogin.getLoginErrorMessage(null, this.errorCode);
			MailRegCodeFragment mailRegCodeFragment = this.fragment;
			if (TextUtils.isEmpty(msg)) {
				// For example, error code 42 with no mapping puts 42 into the unknown-error
				// string.
				msg = String.format(APP.getString(R.string.login_mail_unknow_error), new Object[] { Integer.valueOf(this.errorCode) });
			}
			mailRegCodeFragment.showTip(msg);
			return;
		}
		this.fragment.showTipRes(R.string.login_mail_send_succ);
	}
}
