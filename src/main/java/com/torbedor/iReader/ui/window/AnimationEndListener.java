/*
 * Forwards only the end of a window animation to the window's own listener, passing the window's
 * id and the window itself; start and repeat do nothing.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

/**
 * 窗口动画结束监听。动画完成后通知 mListenerWindow。
 */
class AnimationEndListener implements Animation.AnimationListener {

	final AbsWindow window;

	AnimationEndListener(AbsWindow window) {
		this.window = window;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The window listener is optional, so a window without one finishes its animation
		// silently.
		if (window.mListenerWindow != null) {
			window.mListenerWindow.onWindowAnimationEnd(window.getId(), window);
		}
	}
}
