/*
 * Hides the bottom-most child of the container once the top-most child has no horizontal scroll
 * offset. INVISIBLE keeps its layout slot while it stops drawing.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class HideFirstChildRunnable implements Runnable {

	final OnlineCoverViewContainer container;
	
	HideFirstChildRunnable(OnlineCoverViewContainer viewcontainer) {
		container = viewcontainer;
	}

	public void run() {
		// The last child is the top of the stack. A scrollX of 0 means it fully covers the one
		// below, and the isShown check avoids setting a view that is already hidden.
		if (container.getChildAt(container.getChildCount() - 1).getScrollX() == 0
				&& container.getChildAt(0).isShown())
			container.getChildAt(0).setVisibility(View.INVISIBLE);
	}
}
