/*
 * Animation listener that reacts only to the end of an animation, clearing it from the view
 * reached through the held progress animation; start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.guide;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
	final GuiTextView.ProgressAnimation progressAnimation;
	
	ClearAnimationListener(GuiTextView.ProgressAnimation progressAnimation) {
		this.progressAnimation = progressAnimation;
	}

	public void onAnimationEnd(Animation animation) {
		// clears the animation on the GuiTextView that owns the progress animation
		progressAnimation.this$0.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {		
	}

	public void onAnimationStart(Animation animation) {
	}
}
