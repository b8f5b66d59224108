/*
 * Saves the schedule fetched from the URL given by a route-1 response; a failure leaves the
 * existing file as it is.
 */
package com.torbedor.ad;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class ScheduleRouteCallback implements HttpEventListener {

	final AdService service;
	private final String savePath;
	
	ScheduleRouteCallback(AdService service, String savePath) {
		this.service = service;
		this.savePath = savePath;
	}
	
	@Override
	public void onHttpEvent(HttpRequest req, int event, Object data) {
		switch (event) {
		case 0:
			break;
		case 5:
			// The response is saved without the code or route checks that handleScheduleResponse
			// applies.
			String response = (String)data;
			service.saveSchedule(response, savePath);
			break;
		}
	}
}
