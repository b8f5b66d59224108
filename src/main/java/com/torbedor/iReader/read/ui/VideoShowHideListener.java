/*
 * Reacts to the media view appearing or disappearing. Showing registers a headset-plug receiver
 * with the application context. Hiding stops orientation tracking and progress polling, restores
 * the reader's configured orientation and unregisters that receiver.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.content.IntentFilter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.view.MediaView;

class VideoShowHideListener implements MediaView.OnVideoShowHideListener {

	private final ReadVideoController controller;
	
	VideoShowHideListener(ReadVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onVideoShow() {
		// The receiver is created once and reused across show and hide cycles.
		if (controller.headsetReceiver == null)
			controller.headsetReceiver = new HeadsetReceiver(controller);

	    IntentFilter filter = new IntentFilter() ;
	    filter.addAction(Intent.ACTION_HEADSET_PLUG);
	    APP.getAppContext().registerReceiver(controller.headsetReceiver, filter);
	    controller.headsetPaused = false;
	}

	@Override
	public void onVideoHide() {
		controller.disableOrientation();
    	controller.activity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);

    	APP.getAppContext().unregisterReceiver(controller.headsetReceiver);
	}
}
