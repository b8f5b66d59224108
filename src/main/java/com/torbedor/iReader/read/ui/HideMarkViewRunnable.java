/*
 * Hides the controller's mark2View 100 ms after a downward pull's bookmark handling and redraw.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class HideMarkViewRunnable implements Runnable {

	final ToggleBookMarkRunnable owner;

	HideMarkViewRunnable(ToggleBookMarkRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.owner.mark2View.setVisibility(View.INVISIBLE);
	}
}
