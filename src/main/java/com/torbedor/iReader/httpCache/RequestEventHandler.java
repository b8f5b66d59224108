/*
 * Maps HttpChannel events to a CacheRequest. Event 6 passes the body and response headers to
 * onDataReceived unless the request is finished; a null body or event 0 reports an error, and
 * other events are ignored.
 */
package com.torbedor.iReader.httpCache;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class RequestEventHandler implements HttpEventListener {

	final CacheRequest request;

	RequestEventHandler(CacheRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onHttpEvent(HttpRequest req, int event, Object bundle) {
		switch (event) {
		// data received
		case 6:
			if (request.isFinished()) {
				return;
			}
			if (bundle == null) {
				request.onError();
				return;
			}
			request.onDataReceived((byte[]) bundle, ResultListener.DataSource.Net, request.task.getResponseHeaders());
			break;
		// request failed
		case 0:
			request.onError();
			break;
		}
	}
}
