/*
 * Runnable that starts a frame AnimationDrawable when run; FrameAnimPopupWindow posts it to an
 * image view so the start happens on a later pass of that view's message queue.
 */
package com.torbedor.iReader.guide;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
	final FrameAnimPopupWindow popupWindow;
	final AnimationDrawable 
	
	popupAnimation;

	AnimationStartRunnable(FrameAnimPopupWindow popupWindow, AnimationDrawable animationDrawable) {
		this.popupWindow = popupWindow;
		popupAnimation = animationDrawable;
	}

	public void run() {
		popupAnimation.start();
	}
}
