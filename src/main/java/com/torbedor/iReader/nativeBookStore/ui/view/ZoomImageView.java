/*
 * Extends the cartoon zoom view so that a plain tap reaches a click listener. onTouchEvent tracks
 * whether the current gesture is still a tap, lets the parent handle zooming and panning, and on
 * release posts a delayed runnable. The shared tapCanceled flag is cleared on each first touch and
 * set by an extra finger, a cancel, a move past the slop or a double tap.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The cartoon ZoomImageView (pinch, drag, fling and double-tap zoom) with a click: a tap that
 * neither moved beyond the touch slop nor became a double tap or a pinch calls the click listener
 * once the double-tap timeout has passed (see ZoomTapRunnable).
 */
public class ZoomImageView extends com.torbedor.iReader.cartoon.view.ZoomImageView {

    /**
     * 当前点击是否已取消（移动、双击或多指）
     */
    boolean tapCanceled;
    /**
     * Kept here rather than handed to the superclass; while null, no delayed tap is posted.
     */
    OnClickListener clickListener;

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * 图片当前显示区域
     */
    public Rect getDisplayRect() {
        return displayRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                tapCanceled = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                tapCanceled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Movement is measured from the parent's down position, so with a slop of 8 px a
                // drift of 8 px on either axis cancels the tap.
                if (Math.abs(event.getX() - downX) >= slop || Math.abs(event.getY() - downY) >= slop) {
                    tapCanceled = true;
                }
                break;
            default:
                break;
        }
        // Runs after the flag updates so that a double tap the parent detects during this event,
        // which calls onDoubleTap, is not undone by the DOWN reset.
        boolean handled = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP && !tapCanceled && clickListener != null) {
            // The event is copied because the framework may reuse the original after dispatch, and
            // the delay gives a second tap time to arrive before the click.
            postDelayed(new ZoomTapRunnable(this, MotionEvent.obtain(event)), ViewConfiguration.getDoubleTapTimeout());
        }
        return handled;
    }

    @Override
    public void onDoubleTap(int x, int y) {
        tapCanceled = true;
        super.onDoubleTap(x, y);
    }
}
