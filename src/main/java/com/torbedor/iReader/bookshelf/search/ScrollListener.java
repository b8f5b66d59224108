/*
 * Scroll listener that hides the soft keyboard as soon as the user starts dragging or flinging the
 * result list. Scroll position changes are ignored.
 */
package com.torbedor.iReader.bookshelf.search;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener
{
	final SearchLocalBookDialog dialog;

	ScrollListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// inputMethodManager is only assigned in showSoftKeyboard, so this call expects the
			// keyboard to have been shown at least once.
			this.dialog.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		
	}

}
