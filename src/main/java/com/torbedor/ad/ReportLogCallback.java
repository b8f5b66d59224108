/*
 * Listener for one log report: on event 0 it resends the report with one fewer retry left, and on
 * event 5 it logs success.
 */
package com.torbedor.ad;

import app.security.Logger;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class ReportLogCallback implements HttpEventListener {

	final AdService service;
	private final String url;
	private final byte[] data;
	private final int retryCount;
	
	ReportLogCallback(AdService service, String url, byte[] data, int retryCount) {
		this.service = service;
		this.url = url;
		this.data = data;
		this.retryCount = retryCount;
	}
	
	@Override
	public void onHttpEvent(HttpRequest req, int event, Object data) {
		switch (event) {
		case 0:
			// The retry is issued before the release, so the count rises before it falls and does
			// not touch zero in between.
			service.reportLog(url, this.data, retryCount - 1);
			service.releaseTask();
			break;
		case 5:
			Logger.info("LOG", "report log success");
			service.releaseTask();
			break;
		}
	}
}
