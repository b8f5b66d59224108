/*
 * Runnable that shows the video control popup; exitFullScreen posts it with a 200 ms delay.
 */
package com.torbedor.iReader.read.ui;

class ShowControllerDelayedRunnable implements Runnable {

	private final ReadVideoController controller;
	
	ShowControllerDelayedRunnable(ReadVideoController n) {
		controller = n;
	}
	
	@Override
	public void run() {
		controller.showController();
	}
}
