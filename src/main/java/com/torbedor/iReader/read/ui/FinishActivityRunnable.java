/*
 * Closes the reader activity; posted when an upward pull is released past the close threshold.
 */
package com.torbedor.iReader.read.ui;

class FinishActivityRunnable implements Runnable {

	final BookMarkPullController owner;

	FinishActivityRunnable(BookMarkPullController owner1) {
		this.owner = owner1;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
