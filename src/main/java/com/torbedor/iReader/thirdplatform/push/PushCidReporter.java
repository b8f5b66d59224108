/*
 * Handles the server reply to a push client-id report. Event 5 carries the reply text. Only when
 * isSuccessStatus accepts it and pushType equals PushHelper.TYPE_DEFAULT (4) are the cid, user id,
 * customer id and default partner id saved to preferences. Event 0 and any other id change
 * nothing, so stored values reflect only confirmed reports.
 */
package com.torbedor.iReader.thirdplatform.push;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class PushCidReporter implements HttpEventListener {

	final PushNotifier manager;
	final int pushType;
	final String cid;
	final String userId;
	
	PushCidReporter(PushNotifier manager, int pushType, String cid,
			String userId) {
		this.manager = manager;
		this.pushType = pushType;
		this.cid = cid;
		this.userId = userId;
	}

	@Override
	public void onHttpEvent(HttpRequest sender, int id, Object obj) {
		switch (id) {
		case 0:
			break;
		case 5:
			String result = (String) obj;
			if (PushHelper.isSuccessStatus(result)) {
				if (pushType == PushHelper.TYPE_DEFAULT) {
					SPHelper.getInstance().setString(PushHelper.KEY_CID, cid);
					SPHelper.getInstance().setString(PushHelper.KEY_USER, userId);
					SPHelper.getInstance().setString(PushHelper.KEY_P2, Device.CUSTOMER_ID);
					SPHelper.getInstance().setString(PushHelper.KEY_P3, Device.DEFAULT_PARTNER_ID);
				}
			}
			break;
		}
	}
	
}
