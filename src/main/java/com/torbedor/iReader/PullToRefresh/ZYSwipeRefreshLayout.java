/*
 * Extends SlowSwipeRefresh with refresh control and rules for when its swipe gesture may start.
 * startRefresh and stopRefresh keep a local isRefreshing flag, and the attach and detach callbacks
 * use it to hide the progress view and show it again. onInterceptTouchEvent lets the parent class
 * see moves only while the refreshable view is at its top and the gesture is not mainly
 * horizontal. shouldInterceptMove sums the travel of each gesture for that check.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.read.R;

/**
 * SwipeRefreshLayout
 * 支持手动开始、停止刷新
 */
public class ZYSwipeRefreshLayout extends SlowSwipeRefresh {

    public ImageView progressView;
    public float lastMotionX; // 记录上一次触屏事件x坐标
    public float lastMotionY; // 记录上一次触屏事件Y坐标
    /**
     * Sums of absolute per-event movement since the last down; totalDistance adds the
     * straight-line length of each step.
     */
    public float totalDx, totalDy; // 记录一次down-up事件内dx,dy累计值
    public float totalDistance;
    /**
     * False after a move was withheld from the parent class, so the next accepted move is sent
     * again as a down.
     */
    public boolean sentDownEvent = true;
    public View refreshableView;
    /**
     * Kept by this class and returned by isRefreshing, so it survives the view being detached and
     * attached.
     */
    public boolean isRefreshing = false;  // 用于view被detached 时重新设置完刷新样式

    public ZYSwipeRefreshLayout(Context context) {
        super(context);
        init();
    }

    public ZYSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void resetTotals() {
        totalDx = 0;
        totalDy = 0;
        totalDistance = 0;
    }

    private void init() {
        progressView = getProgressView();
        setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
    }

    /**
     * Returns true when the gesture is judged horizontal; despite the name, the caller then
     * declines to intercept.
     */
    public boolean shouldInterceptMove(MotionEvent ev) {
        // 如果down事件，不拦截
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录down事件触屏坐标
            lastMotionX = ev.getX();
            lastMotionY = ev.getY();
            resetTotals();
            return false;
        }

        // 移动距离超过touchSlop且横向累计大于纵向时，认为是横滑事件
        if (totalDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // The check uses totals up to the previous event: with slop 16, steps totalling 20 px
            // of which 15 horizontal and 10 vertical count as horizontal.
            if (totalDx > totalDy) {
                return true;
            }
        }

        // 累计dx和dy
        float xDistance = lastMotionX - ev.getX();
        float yDistance = lastMotionY - ev.getY();
        // Absolute values are summed, so moving back and forth still adds to the totals.
        totalDx += java.lang.Math.abs(xDistance);
        totalDy += java.lang.Math.abs(yDistance);
        totalDistance += Math.hypot(xDistance, yDistance);

        lastMotionX = ev.getX();
        lastMotionY = ev.getY();

        return false;
    }

    /**
     * 手动触发刷新
     */
    public void startRefresh() {
        // Sets the local flag before the parent call so isRefreshing reports true at once.
        isRefreshing = true;
        setRefreshing(true);
    }

    @Override
    public boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    public void onAttachedToWindow() {
        // A refresh that was running when detached is shown again with its progress view made
        // visible.
        if (isRefreshing) {
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
            setRefreshing(isRefreshing);
        } else {
            setRefreshing(false);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // A running refresh is stopped and its progress view hidden, but the flag stays true for
        // onAttachedToWindow.
        if (isRefreshing()) {
            isRefreshing = true;
            if (progressView != null) {
                setRefreshing(false);
                clearAnimation();
                progressView.clearAnimation();
                progressView.setVisibility(View.GONE);
            }
        } else {
            isRefreshing = false;
        }
        super.onDetachedFromWindow();
    }

    public boolean isRefreshableViewAtTop() {
        // 如果RefreshableView为listView需要特别判断,其他只需要判断scrollY
        if (refreshableView == null) return !(getScrollY() != 0);

        // A ListView counts as at the top only when item 0 is first visible with its top at 0;
        // with no child drawn it falls back to scrollY.
        if (refreshableView instanceof ListView) {
            ListView lv = (ListView) refreshableView;
            final int first = lv.getFirstVisiblePosition();
            if (first != 0) {
                return false;
            }
            final View firstChild = lv.getChildAt(first);
            if (firstChild != null) {
                return firstChild.getTop() == 0;
            }
        }

        //检测refreshableView是否在顶部
        return !(refreshableView.getScrollY() != 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down is always passed to the parent class after coordinates and totals are reset.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果过来的是down事件那么在检测横滑之前，是可以认为可能需要发送down事件
            sentDownEvent = true;

            shouldInterceptMove(ev);// 记录down事件坐标并清空累计值

            return super.onInterceptTouchEvent(ev);
        } else {
            // Moves reach the parent class only while the content is at its top and the gesture is
            // not horizontal.
            if (isRefreshableViewAtTop() && !shouldInterceptMove(ev)) {
                // 之前未发送down事件时，把当前事件作为down事件交给自身处理
                if (!sentDownEvent) {
                    sentDownEvent = true;
                    // The event's action is changed in place, so the parent class below also
                    // receives it as a down.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(ev);
                }
                return super.onInterceptTouchEvent(ev);
            } else {
                // A withheld move marks the down as unsent and leaves the event to the child.
                sentDownEvent = false;
                return false;
            }
        }
    }

    /**
     * 设置用于判断是否在顶部的子视图
     *
     * @param view
     */
    public void setRefreshableView(View view) {
        refreshableView = view;
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Clears the local flag along with the parent's refreshing display.
        isRefreshing = false;
        setRefreshing(false);
    }
}
