/*
 * Redraws the page after the upward spring-back, then hides mark2View 100 ms later through
 * HideMarkAfterFadeRunnable.
 */
package com.torbedor.iReader.read.ui;

class RefreshAfterFadeRunnable implements Runnable {

	final PullBackAnimListener owner;

	RefreshAfterFadeRunnable(PullBackAnimListener pullBackAnimListener) {
		this.owner = pullBackAnimListener;
	}

	@Override
	public void run() {
		owner.owner.core.onRefreshPage(false);
		owner.owner.activity.mHandler.postDelayed(new HideMarkAfterFadeRunnable(this), 100L);
	}
}
