/*
 * ViewPager for folder pages that does not claim touches for paging while the attached ShelfView
 * reports edit mode or a drag, so those gestures reach the page contents. Otherwise ViewPager's
 * usual interception applies.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.shelf.ShelfView;

public class FolderViewPager extends ViewPager {
	public float touchX;
	public ShelfView interceptor; 

	public FolderViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FolderViewPager(Context context) {
		super(context);
	}

	public void setInterceptor(ShelfView l) {
		interceptor = l;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {		
		if (interceptor != null 
				&& (interceptor.isEditMode() || interceptor.isDragging() ) ) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

}
