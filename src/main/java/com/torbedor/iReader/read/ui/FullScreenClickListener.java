/*
 * Toggles fullscreen from the full-screen button: it leaves fullscreen when the controller reports
 * it is full, and otherwise enters it.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {

	private final ReadVideoController controller;
	
	FullScreenClickListener(ReadVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
        if (controller.videoController.getIsFull()) 
            controller.exitFullScreen();
        else 
            controller.enterFullScreen();
	}
}
