/*
 * Moves the channel list forward by one page, updates the footer and passes bookLists to the
 * adapter.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class ChannelProgressRunnable implements Runnable {
	final ActivityBookListChannel activity;

	ChannelProgressRunnable(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadedCount += activity.pageSize;
		// With pageSize 20 and totalCount 50, counts of 20 and 40 keep loading enabled, while 60
		// shows END and hides the spinner.
		if (activity.loadedCount <= activity.totalCount) {
			activity.canLoadMore = true;
			activity.footerText.setText(activity.getResources().getString(R.string.dealing_tip));
			activity.footerProgress.setVisibility(View.VISIBLE);
		} else {
			activity.canLoadMore = false;
			activity.footerText.setText("END");
			activity.footerProgress.setVisibility(View.GONE);
		}

		if (activity.listAdapter != null) {
			activity.listAdapter.setData(activity.bookLists);
		}
	}
}
