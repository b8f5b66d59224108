/*
 * Tears down a cover view once its closing animation is done. It frees the view's background
 * bitmap, detaches and resets the view, tells the container's listener, sets the container's touch
 * state from its page stack, and finally marks the container's animation as finished.
 */
package com.torbedor.iReader.online.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class BackgroundRecycleRunnable implements Runnable {

	final OnlineCoverViewContainer container;
	final View view;
	
	BackgroundRecycleRunnable(OnlineCoverViewContainer viewcontainer, View view1) {
		container = viewcontainer;
		view = view1;
	}

	public void run() {
		
		try{
			// The background is cast to BitmapDrawable. Any other drawable type throws inside the
			// try, and the Throwable is only printed, so the rest of the teardown still runs.
			if (view.getBackground() != null) 
				((BitmapDrawable) view.getBackground()).getBitmap().recycle();
		}catch (Throwable e) {
			e.printStackTrace();
		}

		// The background is cleared right after its bitmap is recycled, so the view never draws a
		// recycled bitmap.
		view.setBackgroundDrawable(null);
		container.removeView(view);
		view.setTag(50331648, null);
		view.scrollTo(0, 0);
		if (container.viewContainerListener != null) {
			container.viewContainerListener.onViewChanged(view);
		}
        // Touch stays enabled only while pages remain on the stack. A null or empty stack disables
        // it.
        if (container.pageStack == null || container.pageStack.size() == 0) {
            container.setIsCanTouch(false);
        } else {
            container.setIsCanTouch(true);
        }
		// Set last, after removal and notification, so anything waiting on this flag sees a
		// container that is fully updated.
		container.animationFinished = true;
		
	}

}
