package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the reading menus. Paging can be switched off for the rest of a touch (a slider
 * on a page is being dragged, setIsEnable(false)); the next touch switches it on again. A page
 * change listener hears the current page as soon as it is set.
 */
public class IreaderViewPager extends ViewPager {

    private static boolean sEnable = true;

    public ViewPager.OnPageChangeListener pageChangeListener;
    public int currentItem;
    public boolean scrollingCacheEnabled;
    private int mScrollState;

    public IreaderViewPager(Context context) {
        super(context);
    }

    public IreaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setIsEnable(boolean enable) {
        sEnable = enable;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        pageChangeListener = listener;
        post(new PageSelectedTask(this));
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
        super.setCurrentItem(item, smoothScroll);
    }

    void setScrollState(int state) {
        mScrollState = state;
    }

    /**
     * While the pages move their drawing cache is kept, as ViewPager does during a scroll.
     */
    void setScrollingCacheEnabled(boolean enabled) {
        scrollingCacheEnabled = enabled;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.setDrawingCacheEnabled(enabled);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            sEnable = true;
        }
        if (!sEnable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sEnable) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            setScrollState(SCROLL_STATE_DRAGGING);
            if (!scrollingCacheEnabled) {
                setScrollingCacheEnabled(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            post(new IreaderViewPagerResetTask(this));
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        if (offsetPixels == 0) {
            currentItem = getCurrentItem();
        }
    }
}
