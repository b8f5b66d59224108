/*
 * A vertical scroll container that acts as the nested-scroll parent for a web view, so a top bar
 * of height topBarHeight slides out of and back into view around the child's own scrolling.
 * Scrolls the child offers, before and after its own scroll, are clipped to the range
 * 0..topBarHeight by scrollWithinBounds. Flings move this container only while it is inside that
 * range, and when the gesture ends it snaps to fully shown or fully hidden. It never intercepts
 * touches, so the child drives it entirely through nested-scroll calls.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.torbedor.read.R;

/**
 * 可嵌套滑动瀑布效果的滑动容器
 */

public class CustomNestedScrollView extends ScrollView implements NestedScrollingParent {


    public NestedScrollingParentHelper parentHelper;
    /**
     * Replaced in initView by the default_public_top_hei dimension. It is the upper limit of this
     * container's own scrollY.
     */
    public int topBarHeight = 0;
    /**
     * Set through setNestedScrollingChild. While it is null, onNestedScrollAccepted and
     * onNestedScroll skip forwarding to it.
     */
    public NestedScrollingChild nestedChild;

    public CustomNestedScrollView(Context context) {
        super(context);
        initView(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 父滑动容器滑动范围控制
     */
    private int scrollWithinBounds(int dy) {
        int consumed = 0;
        // dy > 0 向上滑动
        // dy < 0 向下滑动
        if (dy > 0 && getScrollY() < topBarHeight) {
            if (topBarHeight - getScrollY() < dy) {
                dy = topBarHeight - getScrollY();
            }
            scrollBy(0, dy);
            consumed = dy;
        } else if (dy < 0 && getScrollY() > 0) {
            // Clamps downward scrolls at 0. Example: scrollY 30 and dy -50 give dy -30.
            if (getScrollY() + dy <= 0) {
                dy = -getScrollY();
            }
            scrollBy(0, dy);
            consumed = dy;
        }
        return consumed;
    }

    public void initView(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);

        parentHelper = new NestedScrollingParentHelper(this);
        topBarHeight = (int) context.getResources().getDimension(
                R.dimen.default_public_top_hei);

    }

    @Override
    public int getNestedScrollAxes() {

        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // super still runs so ScrollView keeps its touch tracking, but the result is discarded and
        // every event goes on to the children.
        super.onInterceptTouchEvent(ev);
        return false;
    }



    @Override
    public boolean onNestedFling(View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // 滑动过上边界
        if (!consumed) {
            // When the child did not consume the fling, this container flings if it can, and
            // reports the fling as consumed either way.
            flingIfNeeded((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velX, float velY) {
        // 滑动到上边界
        return flingIfNeeded((int) velY);
    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        int consumedY = scrollWithinBounds(dy);

        // consumed[1] tells the child how much of dy this container took. The child shifts its
        // touch event by that amount.
        consumed[0] = 0;
        consumed[1] = consumedY;
    }

    @Override
    public void onNestedScroll(
            View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        // The part the child could not use is applied here, and whatever this container cannot
        // take either is reported on to nestedChild's own nested-scroll chain.
        int consumedY = scrollWithinBounds(dyUnconsumed);
        int dyRest = dyUnconsumed - consumedY;
        if (nestedChild != null) {
            nestedChild.dispatchNestedScroll(0, consumedY, 0, dyRest, null);
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);

        if (nestedChild != null) {
            // nestedChild starts its own vertical nested scroll so that the later
            // dispatchNestedScroll in onNestedScroll has a started scroll to report into.
            nestedChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // 只处理垂直方向
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {

        // Snap rule example with topBarHeight 100: scrollY 60 scrolls by 40 to hide the bar fully,
        // and scrollY 40 scrolls by -40 to show it fully.
        if (getScrollY() > topBarHeight / 2) {
            smoothScrollBy(0, topBarHeight - getScrollY());
        } else {
            smoothScrollBy(0, -getScrollY());
        }

    }

    /**
     * The empty body skips ScrollView's default of scrolling to bring a newly focused child into
     * view.
     */
    @Override
    public void requestChildFocus(View child, View focused) {

    }

    @Override
    public void scrollBy(int x, int y) {
        // Every scrollBy moves only 60% of the request, truncated toward zero. Example: 20 becomes
        // 12, and 1 or -1 becomes 0.
        super.scrollBy(x, (int) (y * 0.6));
    }

    public void setNestedScrollingChild(NestedScrollingChild nestedChild) {
        this.nestedChild = nestedChild;

    }

    private boolean flingIfNeeded(int velocityY) {
        // Upward flings (positive velocity) need room below topBarHeight; downward flings need
        // scrollY above 0.
        boolean canFling = (getScrollY() < topBarHeight && velocityY > 0) || (getScrollY() > 0 && velocityY < 0);
        if (canFling) {
            fling(velocityY);
        }
        return canFling;
    }


}
