/*
 * A FrameLayout that takes a third of the width offered by its parent. Its children are measured
 * against that exact third and against the parent's own height spec, and the height they produce
 * is then fixed exactly.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LimitGridViewFixFrameLayout extends FrameLayout {

	public LimitGridViewFixFrameLayout(@NonNull Context context) {
		super(context);
	}

	public LimitGridViewFixFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The children are measured with an exact width of one third of the offered size. For
		// example, 900 px offered gives children exactly 300 px, and integer division drops any
		// remainder.
		super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 3, MeasureSpec.EXACTLY), heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}
}
