/*
 * Runnable that shows the video control popup; enterFullScreen posts it 100 ms after resizing.
 */
package com.torbedor.iReader.read.ui;

class ShowControllerRunnable implements Runnable  {

	private final ReadVideoController controller;
	
	ShowControllerRunnable(ReadVideoController n) {
		controller = n;
	}
	
	@Override
	public void run() {
		controller.showController();
	}

}
