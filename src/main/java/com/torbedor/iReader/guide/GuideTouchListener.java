/*
 * Touch interceptor that closes the read-center guide on any touch, returning false so the popup
 * still dispatches the event normally.
 */
package com.torbedor.iReader.guide;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
	final ReadCenterGuide readCenterGuide;

	GuideTouchListener(ReadCenterGuide readCenterGuide) {
		this.readCenterGuide = readCenterGuide;
	}

	public boolean onTouch(View view, MotionEvent event) {
		readCenterGuide.dismissIfShowing();
		return false;
	}
}
