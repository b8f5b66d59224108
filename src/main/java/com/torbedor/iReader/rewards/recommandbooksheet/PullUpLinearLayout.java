/*
 * A vertical LinearLayout that can be dragged up or down by touch and springs back to its resting
 * scroll position on release. onInterceptTouchEvent takes a gesture away from children once the
 * finger moves vertically past the touch slop. onTouchEvent then turns each MOVE into a short
 * OverScroller animation and, on UP or CANCEL, animates scrollY back to 0 over 300 ms.
 * computeScroll applies the scroller's current Y on every frame, so each visible movement goes
 * through the scroller. lastX, lastY and isDragging are shared between the intercept path and the
 * touch path.
 */
package com.torbedor.iReader.rewards.recommandbooksheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

public class PullUpLinearLayout extends LinearLayout {

    public OverScroller scroller;
    /**
     * Used only as the lower Y bound passed to fling().
     */
    public int minScrollY = 90;
    public int maxScrollY = 90;
    /**
     * Obtained lazily on the first touch event and recycled when a drag ends.
     */
    public VelocityTracker velocityTracker;
    public float lastX;
    public float lastY;
    public boolean isDragging = false;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public PullUpLinearLayout(Context context) {
        this(context, null);
    }

    public PullUpLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    private void initScroller() {
        scroller = new OverScroller(getContext());
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true while an animation is running, and postInvalidate
        // schedules another frame, so this keeps being called until the scroll finishes.
        if (scroller.computeScrollOffset()) {
            setScrollY(scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The DOWN position is read from the event, so the MOVE branch measures the finger's travel.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;

            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();

                final int xDiff = (int) (x - lastX);
                final int yDiff = (int) (y - lastY);
                // Intercept only when vertical travel reaches the slop and outweighs horizontal
                // travel, e.g. dy 20 px with dx 5 px; horizontal swipes stay with the children.
                if ( Math.abs(yDiff) >= touchSlop && Math.abs(yDiff) > Math.abs(xDiff)) {
                    isDragging = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:

                isDragging = false;
                break;

            default:
                break;
        }

        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running scroll lets a new touch catch the view where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation(); // 结束动画
                }
                lastX = event.getX(); // 记录点击坐标
                lastY = event.getY();
                // Set on DOWN so that MOVE events reaching this view directly, with no child
                // taking the gesture, are treated as a drag.
                isDragging = true; // 准备拖动view
                return true;

            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float x = event.getX();
                    float y = event.getY();
                    int dy = (int) (y - lastY);
                    if (dy > 0) {
                        dy = Math.min(scroller.getFinalX(), dy);
                    }
                    // Chains from the previous animation's end point rather than from
                    // getScrollY(), so quick moves add up; e.g. lastY 500 to y 460 gives dy -40
                    // and scrolls 40 px further up, using the scroller's default duration.
                    scroller.startScroll(0, scroller.getFinalY(), 0,  -dy);
                    invalidate();
                    lastX = x; // 记录本次滑动坐标
                    lastY = y;
                    return true; // 消费本次事件

                } else {
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Velocity is computed in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000,
                            maxFlingVelocity); // 计算当前draw速度
                    // Animates from the current offset back to 0 over 300 ms, whatever distance
                    // was dragged.
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300); // 移动到原来位置
                    invalidate();
                    releaseVelocityTracker(); // 释放不需要的资源
                    lastX = event.getX(); // 记录本次操作坐标
                    lastY = event.getY();
                    return true;
                }
                // A non-drag UP or CANCEL falls through to LinearLayout's handling.
                break;
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void fling(int velocityY) {
        int minY = minScrollY;
        // Flings from the current offset with minScrollY as the minimum Y, 0 as the maximum and 50
        // px of vertical overscroll; invalidate starts the computeScroll loop.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, minY, 0, 0, 50);
        invalidate();
    }


}
