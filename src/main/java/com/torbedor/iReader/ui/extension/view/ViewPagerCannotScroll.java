package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that cannot be swiped: touches are neither intercepted nor consumed, so the pages'
 * own views get them, and pages change only through setCurrentItem (the read setting tabs).
 */
public class ViewPagerCannotScroll extends ViewPager {

    public ViewPagerCannotScroll(Context context) {
        super(context);
    }

    public ViewPagerCannotScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
