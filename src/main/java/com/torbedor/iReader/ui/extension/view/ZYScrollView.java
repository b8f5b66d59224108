/*
 * A ScrollView that paints topBgColor over the gap shown when content is pulled past its top, and
 * reports the scroll position on each draw. It leaves mostly horizontal gestures to its children.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 顶部越界区域填充背景色并回调滚动位置的ScrollView
 */
public class ZYScrollView extends ScrollView {

	public interface OnScrollListener{
		public void onScroll(int scrollY);
	}

	public int topBgColor;
	public Paint paint;
	public OnScrollListener scrollListener;

	public float lastX;
	public float lastY;
	public float totalDx;
	public float totalDy;

	public ZYScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		// topBgColor is still 0 here, which is fully transparent, so the gap shows nothing until
		// setTopBgColor runs.
		paint.setColor(topBgColor);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (getScrollY()<0) {
			// The canvas is already shifted by the scroll, so this fills from scrollY to 0. At
			// scrollY -30 it covers the 30 px band above the content.
			canvas.drawRect(0, getScrollY(), getWidth(), 0, paint);
		}

		if (scrollListener!=null) {
			// This runs once per draw, so the same value can be reported more than once.
			scrollListener.onScroll(getScrollY());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float mx = ev.getX();
			float my = ev.getY();
			// Distances add up in absolute value over the whole gesture, so back-and-forth motion
			// still counts.
			totalDx += Math.abs(mx-lastX);
			totalDy += Math.abs(my-lastY);
			lastX = mx;
			lastY = my;
			// 横向滑动为主时不拦截
			if (totalDx > totalDy) {
				return false;
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener =listener;
	}

	public void setTopBgColor(int color) {
		topBgColor = color;
		paint.setColor(topBgColor);
		invalidate();
	}

}
