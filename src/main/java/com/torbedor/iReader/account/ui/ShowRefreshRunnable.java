/*
 * Turns on the account detail screen's refresh spinner, without checking whether the activity is
 * finishing.
 */
package com.torbedor.iReader.account.ui;

class ShowRefreshRunnable implements Runnable {
	
	final ActivityAccountDetail detail;
	
	ShowRefreshRunnable(ActivityAccountDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void run() {
		detail.refreshLayout.setRefreshing(true);
	}
}
