/*
 * A horizontal RecyclerView meant to sit inside a parent that also handles touch, deciding for
 * each gesture whether the parent may intercept it. dispatchTouchEvent records the down point and
 * blocks the parent while the gesture is mostly horizontal and the list can still scroll, and
 * releases it otherwise. onInterceptTouchEvent also turns off the app-wide scroll-to-left and
 * scroll-to-right switches in APP. A positive height given through setHeight replaces the result
 * of measuring.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StoreHorRecycleView extends RecyclerView {
    public StoreHorRecycleView(Context context) {
        super(context);
        init();
    }

    public StoreHorRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Stores an Integer 0 under store_recycleview_tag. Nested scrolling is turned off, so the
        // list does not pass its scroll deltas to a nested-scrolling parent.
        setTag(R.id.store_recycleview_tag, 0);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
    }

    public boolean isDisallowOnDown() {
        return disallowOnDown;
    }

    public boolean disallowOnDown = true;

    public int downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if(getParent() == null) {
            return super.dispatchTouchEvent(e);
        }
        int action = e.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                // By default the parent is blocked from the first touch, so it cannot take the
                // gesture before the first move decides the direction.
                if (disallowOnDown) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) e.getX();
                int moveY = (int) e.getY();
                // A move from (100, 50) to (160, 60) is horizontal (60 > 10), so the parent stays
                // blocked only if the list can scroll in either direction; a mostly vertical move
                // hands the gesture back to the parent.
                if(Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    boolean can = canScrollHorizontally(downX - moveX) || canScrollHorizontally(moveX - downX);
                    getParent().requestDisallowInterceptTouchEvent(can);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;


        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // These switches are cleared on every interception check and are not restored in this
        // class.
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);

        return super.onInterceptTouchEvent(e);
    }

    public int height;

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // An exception thrown while measuring is printed and ignored, leaving whatever dimension
        // was last set.
        try {
            super.onMeasure(widthSpec, heightSpec);
        } catch(Exception e) {
            e.printStackTrace();
        }
        // With a positive height, the measured result is replaced by widthSpec and an EXACTLY spec
        // of that height.
        if(height > 0) {
            setMeasuredDimension(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }


    public boolean isHorizontalEnd() {
        // Returns true once the visible extent plus the offset reaches the range, for example
        // extent 400 + offset 600 >= range 1000.
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange();
    }

    public boolean isVerticalEnd() {
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRequestDisallowOnDown(boolean disallow) {
        disallowOnDown = disallow;
    }
}
