/*
 * Forwards a CollapseAnimation's start and end to its view's transAnimationListener as events 1
 * and 2, when that listener is set; repeats send nothing. ProgressAnimationListener sends the same
 * codes for ExpandAnimation, so a receiver cannot tell the two apart by code alone.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
	final BookImageView.CollapseAnimation collapseAnimation;

	FlipAnimationListener(BookImageView.CollapseAnimation collapseAnimation) {
		this.collapseAnimation = collapseAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if(collapseAnimation.view.transAnimationListener != null) {
			collapseAnimation.view.transAnimationListener.onEvent(1);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(collapseAnimation.view.transAnimationListener != null) {
			collapseAnimation.view.transAnimationListener.onEvent(2);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
