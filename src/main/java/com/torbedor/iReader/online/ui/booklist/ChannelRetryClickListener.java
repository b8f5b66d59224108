/*
 * Retry button handler that reloads the channel page loader, the same call the back button makes
 * in state 11.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ChannelRetryClickListener implements View.OnClickListener {
	final ActivityBookListChannel activity;

	ChannelRetryClickListener(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageLoader.reload();
	}
}
