/*
 * When the spring-back of the close strip ends after a short upward release, posts a
 * RefreshAfterFadeRunnable that redraws the page and later hides mark2View.
 */
package com.torbedor.iReader.read.ui;

import android.view.animation.Animation;

class PullBackAnimListener implements Animation.AnimationListener {

	final BookMarkPullController owner;

	PullBackAnimListener(BookMarkPullController bookMarkPullController) {
		this.owner = bookMarkPullController;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.mHandler.post(new RefreshAfterFadeRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
