/*
 * Listens for the end of the close strip's reset after a cancelled upward pull and posts a
 * RefreshAfterResetRunnable, which redraws the page and then hides mark2View.
 */
package com.torbedor.iReader.read.ui;

import android.view.animation.Animation;

class ResetPullAnimListener implements Animation.AnimationListener {

	final BookMarkPullController owner;

	ResetPullAnimListener(BookMarkPullController bookMarkPullController) {
		this.owner = bookMarkPullController;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.mHandler.post(new RefreshAfterResetRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
