/*
 * Runnable that reloads the account screen's bind status by calling its loadBindStatus when run.
 */
package com.torbedor.iReader.setting.ui;

class RefreshAccountRunnable2 implements Runnable {

	final ActivityAccountSetting activity;

	RefreshAccountRunnable2(ActivityAccountSetting activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadBindStatus();
	}
}
