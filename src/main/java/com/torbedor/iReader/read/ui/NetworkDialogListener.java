/*
 * Handles the answer to the non-Wi-Fi warning dialog: a true pref starts playback of the stored
 * URL, and any other answer releases the video.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class NetworkDialogListener implements ListenerDialogEvent {

	private final ReadVideoController controller;
	private final String url;
	
	NetworkDialogListener(ReadVideoController controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	@Override
	public void onEvent(int which, Object pref, Object sub, int para) {
		if (((Boolean) pref).booleanValue())
			controller.startPlayback(url);
		else
			controller.release();
	}
	
}
