/*
 * Last link of the chain started by ScaleStartRunnable: clears the view's badge count and badge
 * drawable, redraws the view, then runs the original end action if one was given.
 */
package com.torbedor.iReader.bookshelf.ui;

class ResetStateRunnable implements Runnable {
	final ScaleEndRunnable parent;

	ResetStateRunnable(ScaleEndRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.view.badgeCount = 0;
		parent.parent.view.badgeDrawable = null;
		parent.parent.view.invalidate();
		if(parent.parent.endAction != null) {
			parent.parent.endAction.run();
		}
	}
}
