/*
 * Removes the footer view from the channel list, reaching the activity through the
 * ChannelFooterRunnable that posted it.
 */
package com.torbedor.iReader.online.ui.booklist;

class ChannelRemoveFooterRunnable implements Runnable {
	final ChannelFooterRunnable footerRunnable;

	ChannelRemoveFooterRunnable(ChannelFooterRunnable channelFooterRunnable) {
		footerRunnable = channelFooterRunnable;
	}

	@Override
	public void run() {
		footerRunnable.activity.listView.removeFooterView(footerRunnable.activity.footerView);
	}
}
