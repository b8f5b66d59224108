package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.torbedor.iReader.app.APP;


/**
 * Horizontal pager that lays visible children side by side and snaps scrolling to one page per
 * screenWidth.
 */
public class ScrollerFullScreenHorizontal extends AbsHScroller {
    public int currentIndex;// 滚动到哪个View的index
    public VelocityTracker velocityTracker;
    public int visibleCount;// 有几个Item
    public AnimationChangeListener changeViewListener;

    public ScrollerFullScreenHorizontal(Context context) {
        super(context);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // i4 为松手时的水平速度
    @Override
    public void onTouchEnded(int i, int i2, int i3, int i4) {
        // A positive velocity means the finger moved right, so a fast fling goes to the previous
        // page. maxWidth doubles as the speed threshold in pixels per second. A fling toward a
        // missing page falls through to snapping.
        if (i4 > maxWidth && this.currentIndex > 0) {
            scrollToIndex(this.currentIndex - 1);
        } else if (i4 < (-maxWidth) && this.currentIndex < this.visibleCount - 1) {
            scrollToIndex(this.currentIndex + 1);
        } else {
            snapToNearestIndex();
        }
    }

    public void snapToNearestIndex() {
        // When maxWidth is half of screenWidth this rounds to the nearest page: with screenWidth
        // 1080, scrollX 600 gives 1680/1080 = 1 and scrollX 500 gives 1040/1080 = 0.
        scrollToIndex((getScrollX() + maxWidth) / screenWidth);
    }

    public int getScrollIndex() {
        return this.currentIndex;
    }

    public int getVisibleCount() {
        return this.visibleCount;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        float x2 = motionEvent.getX();
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE. lastTouchX is tracked here too, so the first move
        // seen by onTouchEvent measures from the latest point.
        if (action == 0) {
            APP.setEnableScrollToRight(false);
            lastTouchX = x2;
        } else if (action == 2) {
            int i2 = (int) (lastTouchX - x2);
            lastTouchX = x2;
            // A negative delta is a drag to the right. Only that drag on the first page lets the
            // app-level right scroll take over.
            APP.setEnableScrollToRight(this.currentIndex == 0 && i2 < 0);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean z2, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        this.visibleCount = 0;
        int i5 = 0;
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            // 8 is GONE. Hidden children take no space and are not counted in visibleCount.
            if (!(childAt == null || childAt.getVisibility() == 8)) {
                int measuredWidth = childAt.getMeasuredWidth();
                if (maxWidth == 0) {
                    // Set once, from the first visible child measured. It is never recomputed on
                    // later layouts.
                    maxWidth = measuredWidth >> 1;
                }
                int i7 = measuredWidth + i5;
                childAt.layout(i5, 0, i7, childAt.getMeasuredHeight());
                this.visibleCount++;
                i5 = i7;
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int i3 = View.MeasureSpec.getSize(i);
        for (int i4 = 0; i4 < getChildCount(); i4++) {
            // Each child gets the parent's own specs, so every page is as wide as this view.
            getChildAt(i4).measure(i, i2);
        }
        // Keeps the current page aligned after a size change: width 1080 at index 2 gives scrollX
        // 2160.
        scrollTo(this.currentIndex * i3, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x2 = motionEvent.getX();
        float y2 = motionEvent.getY();
        int action = motionEvent.getAction();
        int i = 0;
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action == 2) {
                    int i2 = (int) (lastTouchX - x2);
                    setScrollingCacheEnabled(true);
                    if (this.visibleCount > 1 && canScrollBy(getScrollX(), getScrollY(), x2, y2, i2)) {
                        if (this.velocityTracker == null) {
                            this.velocityTracker = VelocityTracker.obtain();
                        }
                        this.velocityTracker.addMovement(motionEvent);
                        // lastTouchX only advances when the view actually scrolled. A blocked drag
                        // keeps measuring from the last point that moved it.
                        lastTouchX = x2;
                        scrollBy(i2, 0);
                    }
                    APP.setEnableScrollToRight(this.currentIndex == 0 && i2 < 0);
                }
            } else {
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(motionEvent);
                    // Velocity is in pixels per second. Without a tracker it stays 0, which leads
                    // to a snap.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    i = (int) this.velocityTracker.getXVelocity();
                }
                if (this.visibleCount > 1) {
                    onTouchEnded(action, (int) x2, (int) y2, i);
                }
                resetTouchState();
                recycleVelocityTracker();
            }
        } else {
            if (this.velocityTracker == null) {
                VelocityTracker obtain = VelocityTracker.obtain();
                this.velocityTracker = obtain;
                obtain.addMovement(motionEvent);
            }
            // A new touch stops a running settle where it is, so the drag continues from the
            // current position.
            if (!this.scroller.isFinished()) {
                abortScroll();
            }
            lastTouchX = x2;
            APP.setEnableScrollToRight(false);
        }
        // Every event is consumed so the whole gesture stays with this view.
        return true;
    }

    public void recycleVelocityTracker() {
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.recycle();
            this.velocityTracker = null;
        }
    }

    public void setOnChangeViewListener(AnimationChangeListener m) {
        this.changeViewListener = m;
    }

    public void scrollToIndex(int i) {
        // Clamps to 0..visibleCount-1. With no visible children this yields 0.
        int max = Math.max(0, Math.min(i, this.visibleCount - 1));
        int scrollX = getScrollX();
        if (scrollX != screenWidth * max) {
            int width = (max * getWidth()) - scrollX;
            scrollHorizontal(scrollX, width, Math.abs(width));
            // The index and listener are updated when the scroll starts, not when it ends.
            this.currentIndex = max;
            AnimationChangeListener m = this.changeViewListener;
            if (m != null) {
                m.onViewChanged(max, getChildAt(max));
            }
        } else if (this.changeViewListener != null && scrollX != 0) {
            AnimationChangeListener m2 = this.changeViewListener;
            m2.onViewReset(getChildAt(this.currentIndex));
        }
    }

    @Override
    public boolean canScrollBy(int i, int i2, float f, float f2, int i3) {
        // i is scrollX and i3 the drag delta. Dragging stops past the first page, and past the
        // last page counted over all children including hidden ones.
        if (i <= 0 && i3 < 0) {
            return false;
        }
        return i < (getChildCount() - 1) * screenWidth || i3 <= 0;
    }
}
