/*
 * A FrameLayout that darkens itself with a translucent black overlay while a finger is down. Touch
 * events are passed to the children first; down, up and cancel then toggle the pressed state
 * through setPressed, which invalidates so that dispatchDraw paints the overlay over the children.
 * canPress turns off only the overlay, not the tracking.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FrameLayoutSelector extends FrameLayout {
	public Paint paint;
	public boolean pressed = false;
	/**
	 * When false, the pressed state is still tracked but no overlay is painted.
	 */
	public boolean canPress = true;
	public FrameLayoutSelector(Context context) {
		super(context);
		init();
	}

	public FrameLayoutSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(canPress){
			if (pressed) {
				paint.setARGB(38, 0, 0, 0);
				canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The result from the children is returned as is, so the press feedback never changes
		// which view handles the touch.
		boolean b = super.dispatchTouchEvent(event);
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
	
	public void setCanPress(boolean canPress){
		this.canPress = canPress;
	}
	@Override
	public void setPressed(boolean _pressed) {
		super.setPressed(_pressed);
		pressed = _pressed;
		invalidate();
	}
}
