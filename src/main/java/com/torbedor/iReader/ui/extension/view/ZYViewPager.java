/*
 * Extends ViewPager so that touch handling never throws: each call into the parent is wrapped, and
 * an exception is printed and reported as unhandled. Two switches shape the behaviour. With
 * pagerEnabled off, interception always refuses; with interceptEnabled off, the pager falls back
 * to plain ViewPager handling. Otherwise, on every move both touch methods work out whether the
 * pager sits at its first or last edge and publish the result through APP's scroll-to-left and
 * scroll-to-right flags, which a down event resets to false. The static touchDown flag is shared
 * by every instance.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.APP;

import pager.PagerTouchHelper;

public class ZYViewPager extends ViewPager {
    public PagerTouchHelper pagerTouchHelper;
    /**
     * Set by any down event reaching onInterceptTouchEvent and never cleared here; until it is
     * set, interception refuses.
     */
    public static boolean touchDown;
    /****
     * 滑动方向，默认是0
     */
    public int scrollIndex = 0;
    /**
     * Display width in pixels, read once in init; it stays 0 if the lookup throws, and is compared
     * with getScrollX to find the edge pages.
     */
    public int screenWidth = 0;

    /**
     * Finger x of the previous event, used to get the move delta.
     */
    public float lastTouchX;
    /**
     * init sets it to true; false makes both touch methods defer to ViewPager without touching
     * APP's flags.
     */
    public boolean interceptEnabled;
    /**
     * When false, onInterceptTouchEvent always returns false, so children keep the gesture;
     * onTouchEvent does not check it. setEnable and setPagerIsEnable both write it.
     */
    public boolean pagerEnabled = true;


    public void setEnable(boolean pager) {
        pagerEnabled = pager;
    }

    public void setIntercept(boolean intercept) {
        interceptEnabled = intercept;
    }


    public ZYViewPager(Context context) {
        super(context);
        init(context);
    }

    public ZYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        interceptEnabled = true;
    }

    /**
     * 设置viewpager的可以滑动
     *
     * @param isEnable
     */
    public void setPagerIsEnable(boolean isEnable) {
        pagerEnabled = isEnable;
    }

    /**
     * 设置滑动的方向
     *
     * @param index
     */
    public void setScrollIndex(int index) {
        this.scrollIndex = index;
    }


    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Adding isShown means a hidden child that could scroll horizontally no longer stops the
        // pager from taking the drag.
        return super.canScroll(v, checkV, dx, x, y) && v.isShown();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // This check comes before the pagerEnabled test, so touchDown is set even while paging
            // is off.
            touchDown = true;
        }
        if (!pagerEnabled) {
            return false;
        }
        if (!interceptEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        float currentX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                APP.setEnableScrollToLeft(false);
                APP.setEnableScrollToRight(false);
                lastTouchX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Last minus current x, so a finger moving right gives a negative value: last 100
                // and current 130 give -30.
                int rawDeltaX = (int) (lastTouchX - currentX);
                lastTouchX = currentX;
                int currentScrollX = getScrollX();
                boolean isEnableScrollToLeft;
                boolean isEnableScrollToRight;
                // First edge: with scrollIndex 0 and scrollX 0 (or scrolled left by at least a
                // screen width), only a rightward finger move sets the right flag, as in the -30
                // example.
                if (scrollIndex == 0 && (currentScrollX == 0 || (currentScrollX < 0 && Math.abs(currentScrollX) >= Math.abs(screenWidth)))) {
                    isEnableScrollToLeft = false;
                    isEnableScrollToRight = false;
                    if (rawDeltaX < 0) {
                        isEnableScrollToRight = true;
                    }
                } else if (getAdapter() != null
                        && (getAdapter().getCount() == 1
                        || (getCurrentItem() == getAdapter().getCount() - 1 && currentScrollX
                        == screenWidth * ((getAdapter().getCount() <= 2) ? 1 : 2) && rawDeltaX > 0))) {
                    // Last edge: a single page, or the last item at a scrollX of one width (two
                    // pages or fewer) or two widths (more pages) with the finger moving left. E.g.
                    // 3 pages, width 1080, item 2, scrollX 2160, last 500 and current 480 give
                    // delta 20, so the left flag is set.
                    isEnableScrollToLeft = true;
                    isEnableScrollToRight = false;
                } else {
                    isEnableScrollToLeft = false;
                    isEnableScrollToRight = false;
                }
                APP.setEnableScrollToLeft(isEnableScrollToLeft);
                APP.setEnableScrollToRight(isEnableScrollToRight);
                break;
        }

        try {
            // Returns false until touchDown has been set by some down event.
            if (touchDown) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike interception, this ignores pagerEnabled.
        if (!interceptEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        float currentX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                APP.setEnableScrollToLeft(false);
                APP.setEnableScrollToRight(false);
                lastTouchX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Same edge test as interception, but lastTouchX is updated after the switch for
                // every action, not only for moves.
                int rawDeltaX = (int) (lastTouchX - currentX);
                int currentScrollX = getScrollX();
                boolean isEnableScrollToLeft;
                boolean isEnableScrollToRight;
                if (scrollIndex == 0
                        && (currentScrollX == 0 || (currentScrollX < 0 && Math.abs(currentScrollX) >= Math.abs(screenWidth)))) {
                    isEnableScrollToLeft = false;
                    isEnableScrollToRight = false;
                    if (rawDeltaX < 0) {
                        isEnableScrollToRight = true;
                    }
                } else if (getAdapter() != null
                        && (getAdapter().getCount() == 1
                        || (getCurrentItem() == getAdapter().getCount() - 1 && currentScrollX
                        == screenWidth * ((getAdapter().getCount() <= 2) ? 1 : 2) && rawDeltaX > 0))) {
                    isEnableScrollToLeft = true;
                    isEnableScrollToRight = false;
                } else {
                    isEnableScrollToLeft = false;
                    isEnableScrollToRight = false;
                }
                APP.setEnableScrollToLeft(isEnableScrollToLeft);
                APP.setEnableScrollToRight(isEnableScrollToRight);
                break;
        }
        lastTouchX = currentX;
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
