/*
 * Runnable that reloads the channel page loader, so a reload can be posted to a handler.
 */
package com.torbedor.iReader.online.ui.booklist;

class ChannelReloadRunnable implements Runnable {
	final ActivityBookListChannel activity;

	ChannelReloadRunnable(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageLoader.reload();
	}
}
