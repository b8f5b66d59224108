/*
 * Hides the soft keyboard as soon as the results list starts moving, by finger drag or fling, so
 * the keyboard does not cover the list.
 */
package com.torbedor.iReader.local.fileindex;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class SearchScrollListener implements OnScrollListener {

	final LocalSearchDialog dialog;

	SearchScrollListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			case OnScrollListener.SCROLL_STATE_FLING:
				// The null check covers scrolling before the keyboard was first shown.
				if (dialog.inputMethodManager != null) {
					dialog.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				break;
			case OnScrollListener.SCROLL_STATE_IDLE:
			default:
				break;

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
