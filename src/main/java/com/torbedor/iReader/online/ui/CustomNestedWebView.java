/*
 * A ProgressWebView that acts as a nested-scroll child. Every NestedScrollingChild method
 * delegates to a NestedScrollingChildHelper created in initialize. onInterceptTouchEvent tracks a
 * single pointer: a down records the start point and begins a vertical nested scroll, and a move
 * marks a drag once it passes touchSlop, then offers each step to the parent first. An up or
 * cancel stops the nested scroll and clears the pointer. When the parent consumes part of a move,
 * the event is shifted by that amount before the web view handles it.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class CustomNestedWebView extends ProgressWebView implements NestedScrollingChild {
    /**
     * lastY is the position from the previous move and gives each step's dy. downY is the gesture
     * start and is used for the drag-slop test.
     */
    public float lastY;
    public float downY;
    public float lastX;
    public float downX;
    /**
     * Read from ViewConfiguration in initialize, scaled for the device density.
     */
    public int touchSlop;

    public static final int INVALID_POINTER = -1;
    /**
     * Reset to INVALID_POINTER on up or cancel. A move that arrives without a down returns false
     * right away.
     */
    public int activePointerId = INVALID_POINTER;

    /**
     * Reused output arrays filled by dispatchNestedPreScroll, so no arrays are allocated per move
     * event.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    public NestedScrollingChildHelper childHelper;
    public boolean isBeingDragged = false;


    public CustomNestedWebView(Context context) {

        super(context);
        initialize(context);
    }

    public CustomNestedWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {

        childHelper = new NestedScrollingChildHelper(this);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        // Must come after childHelper is assigned, because the override delegates to it.
        setNestedScrollingEnabled(true);
    }



    /**
     * Returns -1 when the pointer id is not in this event. Callers treat -1 as "pointer not
     * found".
     */
    private float getPointerY(MotionEvent ev, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, pointerIndex);
    }

    private float getPointerX(MotionEvent ev, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getX(ev, pointerIndex);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {

        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {

        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {

        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {

        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {

        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {

        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The first pointer of the gesture becomes the tracked pointer.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);

                downY = getPointerY(ev, activePointerId);

                downX = getPointerX(ev, activePointerId);
                if (downY == -1 || downX == -1) {
                    return false;
                }
                lastY = downY;
                lastX = downX;
                // Start a nested scroll.
                // 开始嵌套滑动处理（通知父parent）
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                // The web view's own handling sees the down event, and the drag flag is reset for
                // the new gesture.
                super.onInterceptTouchEvent(ev);
                isBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }

                final float y = getPointerY(ev, activePointerId);
                final float x = getPointerX(ev, activePointerId);
                if (y != -1 && x != -1) {
                    // 移动距离
                    int dy = (int) (lastY - y);
                    lastY = y;
                    // The slop test is measured from downY rather than lastY, so several small
                    // moves add up until the drag starts.
                    if (Math.abs(downY - y) >= touchSlop) {
                        isBeingDragged = true;
                    }
                    // 有垂直滑动趋势(不在当前容器自行处理滑动操作，扔给父ScrollView处理)
                    if (isBeingDragged) {
                        // 嵌套滑动、向parent请求调整滑动（如果parent优先处理*）parent向上滑动
                        if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                            // parent向上滑动(误差>>web跟随parent滑动)
                            lastY -= scrollOffset[1];
                            // 提升事件偏移位置
                            int consumed = scrollConsumed[1];
                            // Example: if the parent consumed 20 px, the event is moved down 20
                            // px, so the web view scrolls only by the rest.
                            ev.offsetLocation(0, consumed);
                            // 分发处理事件(web自行处理滑动效果)
                            super.onInterceptTouchEvent(ev);
                            // Returning false keeps the events flowing to the web view instead of
                            // claiming the gesture.
                            return false;
                        }
                    }

                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Ends the nested scroll, which lets the parent snap its top bar through
                // onStopNestedScroll.
                stopNestedScroll(); // 结束嵌套滑动
                activePointerId = INVALID_POINTER;
                isBeingDragged = false;
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {

        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {

        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {

        childHelper.stopNestedScroll();
    }
}
