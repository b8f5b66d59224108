/*
 * Runs the end action held by its CoverAnimationListener, if one is set, after that listener posts
 * it to the view when an animation ends.
 */
package com.torbedor.iReader.bookshelf.ui;

class AnimationEndRunnable implements Runnable {
	final CoverAnimationListener parent;

	AnimationEndRunnable(CoverAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if(parent.endAction != null) {
			parent.endAction.run();
		}
	}
}
