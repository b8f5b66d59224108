/*
 * Feeds every touch on the view to the root layout's gesture detector and reports the event as
 * consumed when the detector does.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class ReadClassTouchListener implements View.OnTouchListener {

	final ReadClassRootFrameLayout root;

	ReadClassTouchListener(ReadClassRootFrameLayout root) {
		this.root = root;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return root.gestureDetector.onTouchEvent(event);
	}
}
