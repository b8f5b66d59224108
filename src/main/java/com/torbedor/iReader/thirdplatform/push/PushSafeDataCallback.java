/*
 * Handles the reply to a push data request. Event 5 parses the reply as plain JSON, without
 * decryption, and asks PushNotifier to show it. Event 0 only logs. A reply that fails to parse
 * gives null and nothing is shown.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.Context;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class PushSafeDataCallback implements HttpEventListener {
	
	final PushNotifier manager;
	final Context context;
	
	PushSafeDataCallback(PushNotifier manager,Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onHttpEvent(HttpRequest sender, int id, Object obj) {
		switch (id) {
		case 0:
			LOG.E("dalongTest", "error: getSafeData2Server");
			break;
		case 5:
			String result = (String) obj;
			final PushItem data = PushHelper.parseMessage(result, false);
			if(data != null){
				manager.showPush(context , data);
			}
			break;
		}
	}
	
}
