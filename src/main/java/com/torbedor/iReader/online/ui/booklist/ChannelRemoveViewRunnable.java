/*
 * Replaces the loading view with the retry view after a failed panel request, and invalidate
 * redraws the content layout after the removal.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ChannelRemoveViewRunnable implements Runnable {
	final ChannelRemoveViewListener listener;

	ChannelRemoveViewRunnable(ChannelRemoveViewListener httpListener) {
		listener = httpListener;
	}

	@Override
	public void run() {
		listener.activity.contentLayout.removeView(listener.activity.loadingView);
		listener.activity.contentLayout.invalidate();
		listener.activity.retryView.setVisibility(View.VISIBLE);
	}
}
