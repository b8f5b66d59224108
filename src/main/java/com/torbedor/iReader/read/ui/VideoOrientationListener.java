/*
 * Follows the device's physical orientation and, only while the video is fullscreen, requests the
 * matching sensor portrait or landscape orientation. The TXT browser gets the request through its
 * own setter, and any other activity gets it directly. orientationState records the last band, so
 * a request is made only when the band changes.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class VideoOrientationListener extends OrientationEventListener {

	private final ReadVideoController controller;
	
	VideoOrientationListener(ReadVideoController controller, Context context) {
		super(context);
		this.controller = controller;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// Readings are degrees from 0 to 359, or -1 when the device lies flat; -1 % 360 stays -1,
		// so it matches neither band and is ignored.
		int nOriention = orientation % 360;
		if (controller.videoView == null || !controller.videoView.isShown() || controller.videoController == null)
			return;

		// Within 45 degrees of upright or upside down counts as portrait, so 200 is portrait; the
		// bands 46 to 134 and 226 to 314 count as landscape, so 90 is landscape.
		if ((nOriention >=0 && nOriention <= 45) ||
			nOriention >= 315 ||
			(nOriention >= 135 && nOriention <= 225)){
		 if (controller.orientationState == 1 || controller.orientationState == -1 )
		  {
			 // The state changes even when the video is not fullscreen, so enableOrientation can
			 // apply landscape on a later entry.
			 controller.orientationState = 0;
			  if (controller.videoController.getIsFull())
			  {
				  if(controller.activity instanceof Activity_BookBrowser_TXT){
					  ((Activity_BookBrowser_TXT)controller.activity).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				  }else {
					  controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				  }
			  }
		  }
		} else if(((nOriention > 225 && nOriention < 315) ||
				(nOriention > 45 && nOriention < 135)) && (controller.orientationState == 0 || controller.orientationState == -1)){
			  controller.orientationState = 1;
			  if (controller.videoController.getIsFull())
			  {
				  if(controller.activity instanceof Activity_BookBrowser_TXT){
					  ((Activity_BookBrowser_TXT)controller.activity).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				  }else {
					  controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				  }
			  }
		}
		}
}
