/*
 * A Runnable that shows the mail request error string in a forget-password fragment's tip, with
 * the shake animation from showTip.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.read.R;

class SendErrorRunnable implements Runnable
{
	final LoginMailForgetPwdFragment fragment;

	SendErrorRunnable(LoginMailForgetPwdFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.showTipRes(R.string.login_mail_request_error);
	}
}
