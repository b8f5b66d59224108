/*
 * A ViewPager whose swiping can be switched off through scrollEnabled, and which reports a
 * finishing gesture. On the page at index 3, a fast leftward fling that ends left of where it
 * started calls the registered FinishCallback. Touch handling records the down position and feeds
 * a VelocityTracker on down and move, then measures velocity on up. The event is then handed to
 * the normal pager logic, so paging still happens.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.torbedor.iReader.ui.extension.view.WelroDorDefaultListener;

public class SelViewPager extends ViewPager {

	protected float offset;

	private WelroDorDefaultListener welroDorListener;

	/**
	 * Finger x at ACTION_DOWN, compared with the x at ACTION_UP to tell the swipe direction.
	 */
	private float downX;
	private int flingSlop;

	private FinishCallback finishCallBack;

	private VelocityTracker velocityTracker;

    /**
     * When false, both touch methods return false, so the pager neither intercepts nor handles
     * touches and pages cannot be swiped.
     */
    public boolean scrollEnabled = true;

    public SelViewPager(Context context) {
        super(context);
        init(context);
    }

    public SelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }else {
            return super.onInterceptTouchEvent(event);
        }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }
		float currentX = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = currentX;
			// The tracker is created on down only if absent, and that down event is recorded only
			// when the tracker is new.
			if (velocityTracker == null) {
				// 初始化速度检测器
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// The argument 1000 asks for velocity in pixels per second; a negative x velocity
				// means the finger moved left.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			flingSlop = ViewConfiguration.get(getContext())
					.getScaledMinimumFlingVelocity();
			// Only the page at index 3 reacts. velocityX must be below minus twice the system
			// minimum fling speed: with a minimum of 50 it must be under −100. The finger must
			// also end at or left of its down point.
			if (getCurrentItem() == 3) {
				if (velocityX < -(flingSlop << 1)) {
                    if (currentX - downX <= 0 && finishCallBack != null) {
                        finishCallBack.onFinish();
                    }
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
			break;

		default:
			break;
		}

		// Every event still reaches the base pager, so normal paging runs alongside the finish
		// check.
		return super.onTouchEvent(event);
	}

	public void setFinishCallBack(FinishCallback finishCallBack) {
		this.finishCallBack = finishCallBack;
	}

	/**
	 * Implemented by the owner to react to the finishing swipe; nothing is called while no
	 * callback is set.
	 */
	interface FinishCallback {
		void onFinish();
	}
}
