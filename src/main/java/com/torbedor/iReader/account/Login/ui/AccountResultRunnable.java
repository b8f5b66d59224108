/*
 * Applies an email login result on the thread it is posted to. Success broadcasts login exit,
 * refreshes the nav config and logs a click event; failure either shows a not-active tip or pops
 * every fragment.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.read.R;

class AccountResultRunnable implements Runnable {
	final ProgressAccountListener owner;
	final boolean success;
	final int errorCode;
	AccountResultRunnable(ProgressAccountListener owner, boolean success, int errorCode) {
		this.owner = owner;
		this.success = success;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		if (this.success) {
			this.owner.fragment.sendLoginExitBroadcast();
			NavConfigMgr.getInstance().fetchNavConfig();
			BEvent.gaEvent("LoginMailRegCodeFragment", "button_press", "click_maildone", null);
			return;
		}else {
			// Only error 30001 keeps the user on this screen; any other failure code, including 0,
			// pops all fragments.
			if (this.errorCode == 30001) {
				this.owner.fragment.showTipRes(R.string.login_not_active);
			} else {
				this.owner.fragment.popAllFragments();
			}
		}
	}
}
