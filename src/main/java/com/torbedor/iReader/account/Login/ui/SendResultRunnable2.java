/*
 * Shows the result of the first activation mail: resend is re-enabled in both cases, then a
 * success tip for code 0 or one generic failure tip for any other code.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class SendResultRunnable2 implements Runnable {
	final MailRegCodeFragment fragment;
	final int code;

	SendResultRunnable2(MailRegCodeFragment mailRegCodeFragment, int code) {
		this.fragment = mailRegCodeFragment;
		this.code = code;
	}

	@Override
	public void run() {
		this.fragment.resendView.setEnabled(true);
		if (this.code != 0) {
			this.fragment.showTip(APP.getString(R.string.login_mail_active_send_fail));
		} else {
			this.fragment.showTip(APP.getString(R.string.login_mail_active_send_succ));
		}
	}
}
