package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 手势侧滑返回的布局: wraps the content of an activity (attachToActivity) or of a book store page
 * (attachFragment). Dragging the content from the left edge past a third of the width, or flinging
 * it, slides it out and finishes the activity or goes back from the page; a shorter drag lets it
 * snap back.
 */
public class GuestureLayout extends FrameLayout {

    /** Edge flag for setEdgeTrackingEnabled: drags that start at the left edge. */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    private static final float FINISH_THRESHOLD = 0.3f;
    private static final int SCROLL_ANIMATION_MS = 250;

    public interface SwipeListener {
        void onSwipeBegin();

        void onSwipeProgress(int direction, float strength);

        void onSwipeFinished(int direction);
    }

    private final ViewDragHelper mDragHelper;
    private final Interpolator mInterpolator;
    private Activity mActivity;
    private View mContentView;
    private boolean mFragmentMode;
    private boolean mEnableGesture = true;
    private SwipeListener mSwipeListener;
    private float mScrollPercent;
    private boolean mFinishing;

    public GuestureLayout(Context context) {
        this(context, null);
    }

    public GuestureLayout(Context context, Interpolator interpolator) {
        super(context);
        mInterpolator = interpolator;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        mDragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400);
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Moves the activity's content into this layout and this layout into the window.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        mFragmentMode = false;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    /**
     * Wraps the view of a book store page; the returned layout takes the place of the view.
     */
    public View attachFragment(Activity activity, View contentView) {
        mActivity = activity;
        mFragmentMode = true;
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        addView(contentView);
        mContentView = contentView;
        return this;
    }

    /**
     * Slides the content out and then finishes the activity (or goes back from the page).
     */
    public void scrollToFinishActivity() {
        if (mFinishing) {
            return;
        }
        if (mContentView == null) {
            finishHost();
            return;
        }
        mFinishing = true;
        mContentView.animate().translationX(getWidth()).setDuration(SCROLL_ANIMATION_MS)
                .setInterpolator(mInterpolator).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finishHost();
                    }
                }).start();
    }

    /** The page's back action: it leaves with the slide-out animation. */
    public void handleBack() {
        scrollToFinishActivity();
    }

    public void close() {
        scrollToFinishActivity();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnableGesture || mContentView == null) {
            return super.onInterceptTouchEvent(event);
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableGesture || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void finishHost() {
        if (mActivity == null) {
            return;
        }
        if (mFragmentMode) {
            mActivity.onBackPressed();
        } else {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (mSwipeListener != null) {
                mSwipeListener.onSwipeBegin();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mScrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            if (mSwipeListener != null) {
                mSwipeListener.onSwipeProgress(EDGE_LEFT, mScrollPercent);
            }
            if (mScrollPercent >= 1f && !mFinishing) {
                mFinishing = true;
                if (mSwipeListener != null) {
                    mSwipeListener.onSwipeFinished(EDGE_LEFT);
                }
                finishHost();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean finish = xvel > 0 || mScrollPercent > FINISH_THRESHOLD;
            mDragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
