/*
 * Makes the pager as tall as its first child's natural height: that child is measured with no
 * height limit, and every other child is then measured at that exact height before the superclass
 * measures the pager.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.ui.extension.view.ZYViewPager;

public class BookDetailContentViewPager extends ZYViewPager {
	public BookDetailContentViewPager(Context context) {
		super(context);
	}

	public BookDetailContentViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() > 0)  {
			View visibleChild = getChildAt(0);
			// UNSPECIFIED lets child 0 report its full content height instead of being limited to
			// the space offered.
			visibleChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(visibleChild.getMeasuredHeight(), MeasureSpec.EXACTLY);

			for (int i = 1; i < getChildCount(); i++) {
				getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
			}
		}
		// With no children, the original height spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
