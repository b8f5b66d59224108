package com.torbedor.iReader.cloud3.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes each touch to the list view's labelDetector and returns true, which consumes the event.
 */
class ListTouchListener implements View.OnTouchListener {

	final  AlreBexListView view;
	ListTouchListener( AlreBexListView view){
		this.view = view;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.view.labelDetector.onTouchEvent(event);
		return true;
	}
}
