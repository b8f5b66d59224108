/*
 * Logs the start, repeat and end of a cover animation under the "BookShelf" tag.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.tools.LOG;

class CoverAnimationListener implements Animation.AnimationListener {
	final BookImageView view;
	final Runnable endAction;

	CoverAnimationListener(BookImageView view, Runnable endAction) {
		this.view = view;
		this.endAction = endAction;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		LOG.E("BookShelf", "animation onAnimationStart");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		LOG.E("BookShelf", "animation Repeat");
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		LOG.E("BookShelf", "animation onAnimationEnd");
		// Posting defers the end action to a later pass of the view's message queue instead of
		// running it inside the animation callback.
		view.post(new AnimationEndRunnable(this));
	}
}
