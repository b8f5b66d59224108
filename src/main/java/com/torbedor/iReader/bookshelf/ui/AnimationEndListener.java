/*
 * Re-enables scrolling on the AbsViewGridBookShelf it holds when the animation it listens to ends,
 * by setting the shelf's scrollEnabled flag; start and repeat events are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

	private AbsViewGridBookShelf shelf;

	AnimationEndListener(AbsViewGridBookShelf shelf) {
		this.shelf = shelf;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		shelf.scrollEnabled = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
