/*
 * Handles HTTP events for the channel book list. Code 0 posts a runnable that shows the error
 * view, and code 5 passes the response string to onListDataReceived; other codes and a null result
 * are ignored.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.net.OnHttpsEventListener;

class ChannelHttpListener2 implements OnHttpsEventListener {
	final ActivityBookListChannel activity;

	ChannelHttpListener2(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpEvent(final int code, final Object result) {
		switch (code) {
		case 0:
			activity.mHandler.post(new ChannelShowListRunnable2(this));
			break;
		case 5:
			if (result == null) {
				return;
			}
			String str = (String) result;
			activity.onListDataReceived(str);
			break;
		}
		return;
	}
}
