/*
 * Forwards each touch on the end-of-book panel to the owner's current gesture detector, where a
 * rightward swipe hides the panel.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class ReadMoreTouchListener implements View.OnTouchListener {
	final ReadMoreBookView owner;

	ReadMoreTouchListener(ReadMoreBookView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {// 弹出区域要清楚一下，否则会穿透
		owner.gestureDetector.onTouchEvent(event);
		return true;
	}
}
