/*
 * Starts loading the next page when scrolling stops at the end of the add-book list.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.tools.LOG;

class AddBookScrollListener implements AbsListView.OnScrollListener {
	final ActivityBookListAddBook activity;
	private int lastVisibleIndex;

	AddBookScrollListener(ActivityBookListAddBook cloudBooksActivity) {
		activity = cloudBooksActivity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LOG.I("LOG", "onScrollStateChanged:" + scrollState);
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// A load starts only when the last visible row is the adapter's last item, a footer is
			// attached, unusedFlag is false and the reconnect view is hidden. Setting unusedFlag
			// first stops repeated idle events from starting a second load.
			if (lastVisibleIndex == activity.adapter.getCount() - 1
					&& activity.listView.getFooterViewsCount() > 0 && !activity.unusedFlag
					&& activity.reConnectView.getVisibility() == View.GONE) { // 加载更多
				activity.unusedFlag = true;
				activity.loadCloudBooks();
			}
			break;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The extra minus one skips the footer row: with first 10 and 6 visible, rows 10 to 15
		// show, and if row 15 is the footer, 14 is stored.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1 - 1;
	}
}
