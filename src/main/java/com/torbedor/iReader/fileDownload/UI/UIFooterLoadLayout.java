/*
 * A LinearLayout that shows press feedback by drawing a translucent black rectangle over its
 * children while it is touched. dispatchTouchEvent watches the raw action and calls setPressed,
 * which stores the flag and invalidates, so the next dispatchDraw paints or skips the overlay.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class UIFooterLoadLayout extends LinearLayout {
	public Paint paint;
	public boolean pressed = false;

	public UIFooterLoadLayout(Context context) {
		super(context);
		init();
	}

	public UIFooterLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UIFooterLoadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Rect r = canvas.getClipBounds();
		if (pressed) {
			paint.setARGB(30, 0, 0, 0);
			canvas.drawRect(r.left, r.top, r.right + getPaddingTop(), r.bottom - getPaddingBottom(), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The children get the event first, and their result is returned unchanged, so the press
		// tracking never consumes or blocks touches.
		boolean b = super.dispatchTouchEvent(event);
		// The action is not masked, so pointer-down and pointer-up actions from extra fingers fall
		// through without changing the pressed state.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			break;
		}
		return b;
	}

	@Override
	public void setPressed(boolean _pressed) {
		super.setPressed(_pressed);
		pressed = _pressed;
		// Needed because the overlay is only drawn inside dispatchDraw; without it the state
		// change would not show until something else triggers a redraw.
		invalidate();
	}
}
