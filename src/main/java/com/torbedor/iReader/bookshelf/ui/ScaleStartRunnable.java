/*
 * Calls view.startScaleAnimation with 1.3, 1.0, 1.3, 1.0, 255 and 255. This starts a chain through
 * ScaleEndRunnable and ResetStateRunnable that ends by running endAction.
 */
package com.torbedor.iReader.bookshelf.ui;

class ScaleStartRunnable implements Runnable {
	final BookImageView view;
	final Runnable endAction;

	ScaleStartRunnable(BookImageView view, Runnable endAction) {
		this.view = view;
		this.endAction = endAction;
	}

	@Override
	public void run() {
		view.startScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, 255.0f, 255.0f,
				new ScaleEndRunnable(this));
	}
}
