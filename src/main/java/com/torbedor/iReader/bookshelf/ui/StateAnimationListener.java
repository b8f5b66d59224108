/*
 * Forwards a CoverBoundsAnimation's start and end to its view's bgAnimationListener as
 * onBgStateChanged(1) and onBgStateChanged(2), when that listener is set; repeats are ignored. The
 * listener field is read at each callback, so clearing it mid-animation silences the remaining
 * call.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

class StateAnimationListener implements Animation.AnimationListener {
	final BookImageView.CoverBoundsAnimation boundsAnimation;

	StateAnimationListener(BookImageView.CoverBoundsAnimation boundsAnimation) {
		this.boundsAnimation = boundsAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if(boundsAnimation.view.bgAnimationListener != null) {
			boundsAnimation.view.bgAnimationListener.onBgStateChanged(1);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(boundsAnimation.view.bgAnimationListener != null) {
			boundsAnimation.view.bgAnimationListener.onBgStateChanged(2);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
