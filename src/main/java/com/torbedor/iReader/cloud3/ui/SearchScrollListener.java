/*
 * Hides the soft keyboard as soon as the user drags or flings the result list, using the dialog's
 * InputMethodManager, which is null until the keyboard has been shown.
 */
package com.torbedor.iReader.cloud3.ui;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
	final SearchDialog dialog;
	SearchScrollListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
			if(dialog.inputMethodManager != null)
			{
				dialog.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		// Both scrolling states fall through to here, which does nothing more.
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
}
