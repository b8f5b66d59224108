/*
 * Turns off the account detail screen's refresh spinner, doing nothing once that activity is
 * finishing.
 */
package com.torbedor.iReader.account.ui;

class StopRefreshRunnable implements Runnable {
	
	final ActivityAccountDetail detail;
	
	StopRefreshRunnable(ActivityAccountDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void run() {
		if (detail.isFinishing())return;
		detail.refreshLayout.setRefreshing(false);
	}
}
