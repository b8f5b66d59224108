/*
 * Listener for the first schedule request: on event 5 it passes the response text to AdService for
 * the code and route checks, and on both outcomes it releases the task count.
 */
package com.torbedor.ad;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class ScheduleUpdateCallback implements HttpEventListener {

	final AdService service;
	private final String savePath;
	
	ScheduleUpdateCallback(AdService service, String savePath) {
		this.service = service;
		this.savePath = savePath;
	}
	
	@Override
	public void onHttpEvent(HttpRequest req, int event, Object data) {
		switch (event) {
		case 0:
			service.releaseTask();
			break;
		case 5:
			String response = (String)data;
			// Handled before the release, so a route-1 follow-up request is started while this
			// task is still counted.
			service.handleScheduleResponse(response, savePath);
			service.releaseTask();
			break;
		}
	}
}
