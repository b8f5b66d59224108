/*
 * Settles the channel list footer after data arrives: the footer is removed when isLastPage is
 * "yes", and otherwise more loading is allowed.
 */
package com.torbedor.iReader.online.ui.booklist;

class ChannelFooterRunnable implements Runnable {
	final ActivityBookListChannel activity;

	ChannelFooterRunnable(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ("yes".equals(activity.isLastPage)) {
			activity.listView.removeFooterView(activity.footerView);
		} else {
			activity.canLoadMore = true;
		}
		// With no adapter or an empty list, no data is set and the footer removal is posted to
		// mHandler.
		if (activity.listAdapter != null && activity.bookLists != null && activity.bookLists.size() > 0) {
			activity.listAdapter.setData(activity.bookLists);
		} else {
			activity.mHandler.post(new ChannelRemoveFooterRunnable(this));
		}
	}
}
