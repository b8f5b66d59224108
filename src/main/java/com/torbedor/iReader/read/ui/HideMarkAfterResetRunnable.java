/*
 * Hides the controller's mark2View 100 ms after the page redraw that follows a cancelled upward
 * pull.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class HideMarkAfterResetRunnable implements Runnable {

	final RefreshAfterResetRunnable owner;

	HideMarkAfterResetRunnable(RefreshAfterResetRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.owner.owner.mark2View != null) {
			owner.owner.owner.mark2View.setVisibility(View.INVISIBLE);
		}
	}
}
