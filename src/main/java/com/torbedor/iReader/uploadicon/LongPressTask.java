/*
 * When run, clears UploadIconImageView.longPressPending, so no long press counts as pending.
 */
package com.torbedor.iReader.uploadicon;

class LongPressTask implements Runnable {

	final UploadIconImageView view;

	LongPressTask(UploadIconImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.longPressPending = false;
	}
}
