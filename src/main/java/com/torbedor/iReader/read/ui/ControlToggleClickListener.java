/*
 * Toggles the video control popup when the video background is tapped: it hides the popup if it is
 * showing, and otherwise shows it unless the progress overlay is still visible.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class ControlToggleClickListener implements View.OnClickListener {

	private final ReadVideoController controller;
	
	ControlToggleClickListener(ReadVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		//处理控制条控制事件
		controller.initController();
        if (controller.isControllerShowing()) {
        	try{
	        	if(controller.controllerPopup != null && controller.controllerPopup.isShowing())
	        		controller.controllerPopup.dismiss();
        	}
        	catch(Throwable ex){
        	}
        } 
        else if (!controller.progressVisible) 
        	controller.showController();
	}
}
