/*
 * Runs the controller's handler messages on the main looper: message 1 hides the control popup,
 * and message 2 drives a 100 ms progress-polling loop.
 */
package com.torbedor.iReader.read.ui;

import android.os.Handler;
import android.os.Message;

class VideoMessageCallback implements Handler.Callback {

	private final ReadVideoController controller;
	
	VideoMessageCallback(ReadVideoController controller){
		this.controller = controller;
	}
	
	@Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        	case 1: // hide the controller popup
                if (controller.isControllerShowing())
                	controller.controllerPopup.dismiss();
                break;

            case 2: // poll the playback progress, refreshed only in fullscreen
                // Once the video is hidden the loop ends; enableOrientation restarts it.
                if (!controller.isVideoShowing())
                	return false;

                // Outside fullscreen the loop keeps ticking without updating the seek bar.
                if (!controller.isFullScreen())
                	controller.handler.sendEmptyMessageDelayed(2, 100);
                else {
                	controller.updateProgress();
                	controller.handler.sendEmptyMessageDelayed(2, 100);
                }
                break;
        }
        return false;
    }
}
