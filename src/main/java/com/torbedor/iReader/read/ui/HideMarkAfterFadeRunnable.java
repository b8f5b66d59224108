/*
 * Hides the controller's mark2View, reached through two owner links, 100 ms after the page redraw
 * that follows an upward spring-back.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class HideMarkAfterFadeRunnable implements Runnable {

	final RefreshAfterFadeRunnable owner;

	HideMarkAfterFadeRunnable(RefreshAfterFadeRunnable refreshAfterFadeRunnable) {
		this.owner = refreshAfterFadeRunnable;
	}

	@Override
	public void run() {
		if (owner.owner.owner.mark2View != null) {
			owner.owner.owner.mark2View.setVisibility(View.INVISIBLE);
		}
	}
}
