/*
 * Vertical RecyclerView that steps aside for horizontal drags starting over child rows tagged with
 * store_recycleview_tag. For tagged rows, onInterceptTouchEvent passes each event to
 * checkHorizontalMove, which records the down point and compares later displacements; once
 * horizontal movement wins, the parent is told not to intercept and the list declines too, so the
 * row keeps the gesture. Other events get the normal RecyclerView interception.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * 拦截横滑事件
 */
public class StoreVerRecycleView  extends RecyclerView {

    public float lastX;
    public float lastY;

    public float touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop()/2;

    //判断是否进入水平滑动区域
    public boolean checkHorizontalMove(MotionEvent ev) {
        // A down event resets the anchor point and totals and is never treated as horizontal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            lastX = ev.getX();
            lastY = ev.getY();
            resetScrollState();
            return false;
        }
        // Displacement since the last vertical-looking event: from x 100 to 80 with y moving 5
        // gives 20 against 5, so the move counts as horizontal.
        float moveX = lastX - ev.getX();
        float moveY = lastY - ev.getY();

        if (Math.abs(moveX) > Math.abs(moveY)) {
            // Stops ancestors from taking the gesture; the anchor is not moved on this path.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        // Totals grow only for moves where vertical motion is at least as large as horizontal.
        totalDx += Math.abs(moveX);
        totalDy += Math.abs(moveY);
        totalDistance += Math.hypot(moveX, moveY);

        lastX = ev.getX();
        lastY = ev.getY();
        return false;
    }

    public float totalDx;
    public float totalDy;
    public float totalDistance;

    private void resetScrollState() {
        totalDx = 0;
        totalDy = 0;
        totalDistance = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Null when the touch falls between children, which leaves normal interception in place.
        View childAt = findChildViewUnder(event.getX(), event.getY());
        //当水平移动时 recyclerView只处理垂直滑动
        if (childAt != null && childAt.getTag(R.id.store_recycleview_tag) != null
                && checkHorizontalMove(event)) {
            ZYViewPager.touchDown = false;
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public StoreVerRecycleView(Context context) {
        super(context);
    }

    public StoreVerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
