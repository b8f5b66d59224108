/*
 * Watches two-finger gestures on the video background: spreading the fingers enters fullscreen,
 * and pinching them together leaves it.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class PinchZoomTouchListener implements  View.OnTouchListener{

	private final ReadVideoController controller;
	
	PinchZoomTouchListener(ReadVideoController controller)
	{
		this.controller = controller;
	}
	
	@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()&MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_POINTER_DOWN:
				controller.startDistance = controller.fingerDistance(event);
				// A pinch only starts if the fingers begin more than 10 pixels apart.
				if (controller.startDistance > 10f) 
					controller.pinchActive = true;

				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
				if (controller.pinchActive)
				{
					if(event.getPointerCount() == 2)
					{
	                    float distance = controller.fingerDistance(event);
	                    // There is a 20-pixel dead zone: starting at 100, ending above 120 enters
	                    // fullscreen, ending below 80 exits, and anything in between does nothing.
	                    if (distance > controller.startDistance + 20f)
	                    	controller.enterFullScreen();
	                    else if (distance < controller.startDistance - 20f)
	                    	controller.exitFullScreen();
					}
                    controller.pinchActive = false;
				} 
                break;
			}
			// Never consumes the event, so the click listener on the same view still fires.
			return false;
		}
		
	}
