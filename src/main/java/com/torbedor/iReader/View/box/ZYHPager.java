package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

public class ZYHPager extends ViewGroup {
    public static final int MIN_FLING_DP = 300;
    public static final boolean USE_FRAME_CACHE = false;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public int minFlingDistance;
    public int activePointerId = INVALID_POINTER;
    public int maximumVelocity;
    public float lastMotionY;
    public Scroller scroller;
    public int scrollState = SCROLL_STATE_IDLE;
    public VelocityTracker velocityTracker;
    public float lastMotionX;
    public boolean scrollingCacheEnabled;
    public float initialX;
    public boolean isBeingDragged;
    public static final int INVALID_POINTER = -1;
    /**
     * Quintic ease-out, f(v) = (v - 1)^5 + 1, so f(0) = 0 and f(1) = 1. It runs fast early and
     * slows near the end: f(0.5) = 1 - 0.03125 = 0.96875.
     */
    public static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float v) {
            v -= 1.0f;
            return v * v * v * v * v + 1;
        }
    };
    public boolean isUnableToDrag;
    public int touchSlop;
    public float initialY;

    public ZYHPager(Context context)
    {
        super(context);
        init();
    }

    public ZYHPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {

    }

    /**
     *
     * 对系点击事件进行处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        final int action = ev.getAction();

        if ((action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_UP))
        {
            // Release the drag.
            resetTouch();
            return false;
        }

        // The switch below compares the masked action, so a secondary ACTION_POINTER_UP is
        // handled there. Once a gesture is decided, every later event is either taken or
        // passed to the children without more checks.
        if (action != MotionEvent.ACTION_DOWN)
        {
            if (isBeingDragged)
            {
                return true;
            }

            if (isUnableToDrag)
            {
                return false;
            }
        }

        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_MOVE:
            {

                /*
                * isBeingDragged == false, otherwise the shortcut would have caught it. Check
                * whether the user has moved far enough from his original down touch.
                */

                /*
                * Locally do absolute value. initialY is set to the y value
                * of the down event.
                */
                final int activePointerId = this.activePointerId;
                // activePointerId is assigned in the ACTION_DOWN of both touch methods and in
                // onSecondaryPointerUp.
                if (activePointerId == INVALID_POINTER)
                {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    break;
                }

                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float dx = x - lastMotionX;
                final float xDiff = Math.abs(dx);
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                final float yDiff = Math.abs(y - initialY);
                // A horizontal drag is claimed only when x travel passes the slop and is more than
                // twice the y travel. With slop 16 and xDiff 40, a yDiff of 15 claims the drag (20
                // > 15) but a yDiff of 25 does not.
                if ((xDiff > touchSlop) && ((0.5f * xDiff) > yDiff))
                {
                    isBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    // The start point is moved one slop toward the motion so later scrolling
                    // begins at the slop boundary instead of jumping by touchSlop. With initialX
                    // 100, slop 16 and a rightward move, lastMotionX becomes 116.
                    lastMotionX = dx > 0 ? initialX + touchSlop : initialX - touchSlop;
                    lastMotionY = y;
                    setScrollingCacheEnabled(true);
                }
                else
                {
                    // isUnableToDrag stays set for the rest of the gesture, so every event after
                    // this returns false until the next ACTION_DOWN clears it.
                    if (yDiff > touchSlop)
                    {
                        // The finger has moved enough in the vertical
                        // direction to be counted as a drag... abort any attempt
                        // to drag horizontally, to work correctly
                        // with children that have scrolling containers.
                        isUnableToDrag = true;
                    }
                }
                if (isBeingDragged)
                {
                }

                break;
            }
            case MotionEvent.ACTION_DOWN:
            {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers
                 * to pointer index 0.
                 */
                lastMotionX = initialX = ev.getX();
                lastMotionY = initialY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isUnableToDrag = false;

                scroller.computeScrollOffset();
                // Touching down while settling stops the animation and counts as a drag at once,
                // so this method returns true and the children never get the gesture.
                if (scrollState == SCROLL_STATE_SETTLING)
                {
                    // Let the user 'catch' the pager as it animates.
                    scroller.abortAnimation();
                    isBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                else
                {
                    isBeingDragged = false;
                }

                break;
            }

            // A secondary pointer lifted; keep tracking a finger that is still down.
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        return isBeingDragged;
    }

    private void init()
    {
        // Make sure we have an Interpolator for scrolling
        setWillNotDraw(false);
        // Descendants get focus first; the pager takes focus only when none of them does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        final Context context = getContext();
        scroller = new Scroller(context, sInterpolator);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        // With MIN_FLING_DP 300 and density 2.0, this is 600 px.
        minFlingDistance = (int) (MIN_FLING_DP * density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Both flags are cleared so the next gesture starts undecided. The tracker is nulled after
     * recycle() so the recycled instance is not used again.
     */
    private void resetTouch()
    {
        isBeingDragged = false;
        isUnableToDrag = false;

        if (velocityTracker != null)
        {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void setScrollState(int newState)
    {
        if (scrollState == newState)
        {
            return;
        }

        scrollState = newState;
    }

    private void setScrollingCacheEnabled(boolean enabled)
    {
        if (scrollingCacheEnabled != enabled)
        {
            scrollingCacheEnabled = enabled;
        }
    }

    /**
     *
     * 消息分发 - 产生动作手势事件 - 处理动作手势事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {

        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:

                /*
                 * If being flinged and user touches, stop the fling. isFinished
                 * will be false if being flinged.
                 */
                scroller.abortAnimation();
                isBeingDragged = true;
                setScrollState(SCROLL_STATE_DRAGGING);

                // Remember where the motion event started
                lastMotionX = initialX = ev.getX();
                lastMotionY = initialY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);

                break;

            // Here the y travel is measured from lastMotionY and a 1:1 ratio is enough, which is
            // looser than the 2:1 rule used in onInterceptTouchEvent.
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged)
                {
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float xDiff = Math.abs(x - lastMotionX);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float yDiff = Math.abs(y - lastMotionY);

                    if ((xDiff > touchSlop) && (xDiff > yDiff))
                    {
                        isBeingDragged = true;
                        lastMotionX = x - initialX > 0 ? initialX + touchSlop : initialX - touchSlop;
                        lastMotionY = y;
                        setScrollState(SCROLL_STATE_DRAGGING);
                        setScrollingCacheEnabled(true);
                    }
                }

                if (isBeingDragged)
                {
                    // Scroll to follow the motion event
                    final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    final float x = MotionEventCompat.getX(ev, activePointerIndex);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null)
                {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                }
                resetTouch();
                break;

            case MotionEvent.ACTION_UP:
                resetTouch();
                break;

        }

        // The return value comes from View.onTouchEvent and does not depend on isBeingDragged.
        return super.onTouchEvent(ev);
    }

    /**
     * When the lifted pointer is the active one, tracking moves to the other of the first two
     * pointers (index 0 becomes 1, any other becomes 0). The velocity is cleared so it is not
     * mixed across fingers.
     */
    private void onSecondaryPointerUp(MotionEvent ev)
    {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        if (MotionEventCompat.getPointerId(ev, pointerIndex) == activePointerId)
        {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null)
            {
                velocityTracker.clear();
            }
        }
    }
}
