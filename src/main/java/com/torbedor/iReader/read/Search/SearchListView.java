/*
 * A ListView that records where a touch starts and where it last moved, and turns over-scroll
 * events into up/down calls on a SearchListViewListener. onTouchEvent updates downY and lastTouchY
 * before passing each event on, so onOverScrolled can use the finger's travel when the over-scroll
 * offset is zero.
 */
package com.torbedor.iReader.read.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 搜索结果listview
 */
public class SearchListView extends ListView {

	public SearchListViewListener listener = null;
	
	/**
	 * Y positions of the last ACTION_DOWN and of the latest MOVE or UP, relative to this view;
	 * only their difference is used.
	 */
	public float downY = 0;
	public float lastTouchY = 0;
	public boolean isDragging = false;
	public Object selection = null;

	public SearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchListView(Context context) {
		super(context);
	}

	/**
	 * True when the last child's bottom edge is at or below the measured height; with no children
	 * there is no row to test, so it returns false.
	 */
	public boolean isLastItemVisible() {
		int count = getChildCount();
		if (count == 0) {
			return false;
		}

		View bottom = getChildAt(count - 1);
		return bottom.getBottom() >= getMeasuredHeight();
	}

	public Object getSelection() {
		return this.selection;
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		if (listener == null) {
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
			return;
		}

		// A positive offset calls onScrollDown and a negative one onScrollUp. With offset 0 the
		// finger's travel decides: down at y=100 and last at y=160 gives +60, which calls
		// onScrollUp, and equal values call nothing.
		if (scrollY > 0 ) {
			listener.onScrollDown();
		} else if (scrollY < 0 ) {
			listener.onScrollUp();
		} else if (scrollY == 0) {
			float scroll = lastTouchY - downY;
			if (scroll > 0) {
				listener.onScrollUp();
			} else if (scroll < 0) {
				listener.onScrollDown();
			}
		}

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			lastTouchY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			Log.e("test scroll", "ACTION_UP: ");
			lastTouchY = ev.getY();
			break;
		}

		return super.onTouchEvent(ev);
	}

	public void setSearchListViewListener(SearchListViewListener listener) {
		this.listener = listener;
	}
	
	public void setSelection(Object object) {
		selection = object;
	}

	public interface SearchListViewListener{
		void onScrollDown();
		void onScrollUp();
	}

	
}
