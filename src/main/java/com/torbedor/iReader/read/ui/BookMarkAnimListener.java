/*
 * Listens for the end of the bookmark strip's return animation and posts a ToggleBookMarkRunnable
 * to the activity handler, carrying the page offset captured when the pull was released.
 */
package com.torbedor.iReader.read.ui;

import android.view.animation.Animation;

class BookMarkAnimListener implements Animation.AnimationListener {

	final float startTranslationY;
	final BookMarkPullController owner;

	BookMarkAnimListener(BookMarkPullController bookMarkPullController, float f) {
		this.owner = bookMarkPullController;
		this.startTranslationY = f;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.mHandler.post(new ToggleBookMarkRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
