/*
 * LoginCallback for the already-active login: it shows a progress dialog while logging in, then
 * hides it and posts the result to the application handler as an AccountResultRunnable.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.LoginCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

class ProgressAccountListener implements LoginCallback {
	final MailRegCodeFragment fragment;

	ProgressAccountListener(MailRegCodeFragment mailRegCodeFragment) {
		this.fragment = mailRegCodeFragment;
	}

	@Override
	public void onLoginStart() {
		APP.showProgressDialog(this.fragment.getString(R.string.progressing));
	}

	@Override
	public void onLoginResult(boolean isSuccess, int errorCode, String msg, boolean hasParam, boolean hasIssue) {
		APP.hideProgressDialog();
		// The runnable reaches the fragment through this listener's fragment field.
		IreaderApplication.getInstance().getHandler().post(new AccountResultRunnable(this, isSuccess, errorCode));
	}
}
