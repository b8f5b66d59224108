/*
 * Redraws the page after a cancelled upward pull resets, then posts HideMarkAfterResetRunnable to
 * hide mark2View 100 ms later.
 */
package com.torbedor.iReader.read.ui;

class RefreshAfterResetRunnable implements Runnable {

	final ResetPullAnimListener owner;

	RefreshAfterResetRunnable(ResetPullAnimListener resetPullAnimListener) {
		this.owner = resetPullAnimListener;
	}

	@Override
	public void run() {
		owner.owner.core.onRefreshPage(false);
		owner.owner.activity.mHandler.postDelayed(new HideMarkAfterResetRunnable(this), 100L);
	}
}
