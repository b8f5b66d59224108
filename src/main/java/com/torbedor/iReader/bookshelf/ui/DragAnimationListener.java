/*
 * Reports a drag animation's start and end to the drag view's dragAnimationListener, when one is
 * set, as state 1 and state 2, along with the animation's current row and column. The listener is
 * read at each callback, so it can be set or cleared while the animation runs; repeats are not
 * reported.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

class DragAnimationListener implements Animation.AnimationListener {
	final BookDragView.DragAnimation dragAnimation;

	DragAnimationListener(BookDragView.DragAnimation dragAnimation) {
		this.dragAnimation = dragAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if(dragAnimation.dragView.dragAnimationListener != null) {
			dragAnimation.dragView.dragAnimationListener.onDragAnimationStateChanged(1, dragAnimation.curRow, dragAnimation.curColumn);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(dragAnimation.dragView.dragAnimationListener != null) {
			dragAnimation.dragView.dragAnimationListener.onDragAnimationStateChanged(2, dragAnimation.curRow, dragAnimation.curColumn);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
