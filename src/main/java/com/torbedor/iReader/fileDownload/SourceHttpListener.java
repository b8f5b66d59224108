/*
 * Forwards HTTP events to the owning loader: event 0 reports code 0 with a null list, event 5
 * passes the response string to parseSourceList, and other events are ignored.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class SourceHttpListener implements OnHttpEventListener {

	final SourceListLoader owner;
	
	SourceHttpListener(SourceListLoader sourceListLoader) {
		this.owner = sourceListLoader;
	}

	@Override
	public void onHttpEvent(HttpChannel channel, int event, Object obj) {
		switch (event) {
		case 0:
			if (owner.callback != null) {
				owner.callback.onResult(0,null);
			}
			break;
		case 5:
			String data = (String) obj;
			owner.parseSourceList(data);
			break;
		default:
			break;
		}
	}
}
