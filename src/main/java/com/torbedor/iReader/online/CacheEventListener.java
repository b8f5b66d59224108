/*
 * Hides the progress dialog on HTTP event types 0 and 5; for type 5 it also hands the string
 * payload to BillingManager. Other types are ignored.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

final class CacheEventListener implements OnHttpsEventCacheListener{
	@Override
	public void onHttpEvent(boolean isCache, int type, Object obj) {
		switch (type) {
		case 0:
			APP.hideProgressDialog();
			break;
			
		case 5:
			String des = (String) obj;
			APP.hideProgressDialog();
			BillingManager.access$2700(des);
			break;
		}
	}
}
