/*
 * A horizontal scroller that sets an app-wide flag allowing the surrounding page to take a
 * rightward swipe when the content is already at its left edge. Both touch callbacks do the same
 * tracking. A down clears the flag and records x. Each move compares x to the previous x and sets
 * the flag only when the finger moves right while getScrollX() is 0. Events then pass to
 * HorizontalScrollView unchanged, and setIntercept(false) stops the tracking, leaving the flag at
 * its last value.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.torbedor.iReader.app.APP;

/**
 * describe:横向滚动view，滚动到最左侧继续右滑时允许页面右滑
 *
 */
public class ZYHorizontalScrollView extends HorizontalScrollView {
    public boolean interceptEnabled = true;
    public float touchX;

    public ZYHorizontalScrollView(Context context) {
        super(context);
    }

    public ZYHorizontalScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ZYHorizontalScrollView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) return super.onInterceptTouchEvent(ev);

        float x = ev.getX();
        // getAction is not masked, so multi-touch pointer actions match neither case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                APP.setEnableScrollToRight(false);
                touchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative dx means the finger moved right. Example: touchX 100 and x 130 give
                // dx = -30.
                int dx = (int) (touchX - x);
                // Updated on every move, so dx measures each step rather than the distance since
                // the down.
                touchX = x;
                if (dx < 0 && getScrollX() == 0) {
                    APP.setEnableScrollToRight(true);
                } else {
                    APP.setEnableScrollToRight(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) return super.onTouchEvent(ev);

        // The tracking is repeated here because, once the scroller intercepts a gesture, later
        // moves arrive in onTouchEvent instead of onInterceptTouchEvent.
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                APP.setEnableScrollToRight(false);
                touchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (touchX - x);
                touchX = x;
                if (dx < 0 && getScrollX() == 0) {
                    APP.setEnableScrollToRight(true);
                } else {
                    APP.setEnableScrollToRight(false);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setIntercept(boolean result) {
        interceptEnabled = result;
    }
}
