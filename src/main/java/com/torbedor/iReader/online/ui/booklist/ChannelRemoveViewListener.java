/*
 * Handles HTTP events for channel panel data. Code 0 posts a runnable that swaps the loading view
 * for retry, and code 5 passes the response string to onPanelDataReceived; a null result and other
 * codes are ignored.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.net.OnHttpsEventListener;

class ChannelRemoveViewListener implements OnHttpsEventListener {
	final ActivityBookListChannel activity;

	ChannelRemoveViewListener(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpEvent(final int code, final Object result) {
		switch (code) {
		case 0:
			activity.mHandler.post(new ChannelRemoveViewRunnable(this));
			break;
		case 5:
			if (result == null) {
				return;
			}
			String str = (String) result;
			activity.onPanelDataReceived(str);
			break;
		}
		return;
	}
}
