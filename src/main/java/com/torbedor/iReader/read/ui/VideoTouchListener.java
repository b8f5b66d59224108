/*
 * Seek-bar touch listener that never consumes events, returning false so the seek bar handles
 * every touch itself.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

	private final ReadVideoController controller;
	
	VideoTouchListener(ReadVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
