/*
 * Forwards an ExpandAnimation's start and end to its view's transAnimationListener as events 1 and
 * 2, when that listener is set; repeats send nothing. The codes match FlipAnimationListener's, so
 * the receiver gets the same events for expand and collapse.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

class ProgressAnimationListener implements Animation.AnimationListener {
	final BookImageView.ExpandAnimation expandAnimation;

	ProgressAnimationListener(BookImageView.ExpandAnimation expandAnimation) {
		this.expandAnimation = expandAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if(expandAnimation.view.transAnimationListener != null) {
			expandAnimation.view.transAnimationListener.onEvent(1);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(expandAnimation.view.transAnimationListener != null) {
			expandAnimation.view.transAnimationListener.onEvent(2);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
