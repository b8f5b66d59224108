/*
 * Re-enables the resend link and shows the request-error tip after a failed request.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.read.R;

class RequestFailedRunnable implements Runnable {
	final MailRegCodeFragment fragment;

	RequestFailedRunnable(MailRegCodeFragment mailRegCodeFragment) {
		this.fragment = mailRegCodeFragment;
	}

	@Override
	public void run() {
		this.fragment.resendView.setEnabled(true);
		this.fragment.showTipRes(R.string.login_mail_request_error);
	}
}
