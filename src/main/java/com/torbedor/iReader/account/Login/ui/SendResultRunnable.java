/*
 * Shows the result of a mail send in the forget-password fragment's tip. Code 0 shows the sent
 * message, and any other code shows the text that ThirdPartyLogin maps that code to.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class SendResultRunnable implements Runnable
{
	final LoginMailForgetPwdFragment fragment;
	final int code;

	SendResultRunnable(LoginMailForgetPwdFragment fragment, int code)
	{
		this.fragment = fragment;
		this.code = code;
	}

	@Override
	public void run()
	{
		if (code == 0)
		{
			fragment.showTipRes(R.string.login_mail_send_succ);
		}
		else
		{
			String errString = ThirdPartyLogin.getLoginErrorMessage(null, code);
			fragment.showTip(errString);
		}
	}
}
