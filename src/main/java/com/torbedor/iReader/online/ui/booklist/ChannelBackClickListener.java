/*
 * Back button for the channel list: when the page loader's state is 11 it reloads instead of
 * leaving, and otherwise it finishes the activity.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ChannelBackClickListener implements View.OnClickListener {
	final ActivityBookListChannel activity;

	ChannelBackClickListener(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageLoader.state == 11) {
			activity.pageLoader.reload();
		} else {
			activity.finish();
		}
	}
}
