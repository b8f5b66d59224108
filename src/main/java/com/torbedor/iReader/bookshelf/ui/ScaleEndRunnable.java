/*
 * Given to startScaleAnimation as its callback; when run, it schedules ResetStateRunnable on the
 * view 300 ms later.
 */
package com.torbedor.iReader.bookshelf.ui;

class ScaleEndRunnable implements Runnable {
	final ScaleStartRunnable parent;

	ScaleEndRunnable(ScaleStartRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.view.postDelayed(new ResetStateRunnable(this), 300L);
	}
}
