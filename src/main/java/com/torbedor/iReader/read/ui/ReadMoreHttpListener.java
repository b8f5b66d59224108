/*
 * Reports the outcome of the panel's update request as a toast: event 0 shows the failure text,
 * event 4 shows the success text, and any other event is ignored.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.read.R;

class ReadMoreHttpListener implements HttpEventListener {
	final ReadMoreClickListener owner;

	ReadMoreHttpListener(ReadMoreClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onHttpEvent(HttpRequest request, int eventType, Object data) {
		switch (eventType) {
			case 0:
				APP.showToast(R.string.reminder_update_fail);
				break;
			case 4:
				APP.showToast(R.string.reminder_update_ok);
				break;
		}
	}

}
