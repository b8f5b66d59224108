/*
 * Pages a row of full-width child views horizontally, one page per visible child. onMeasure gives
 * every child the parent's own size and keeps scrollX at currentIndex pages. onLayout lines the
 * visible children up left to right and counts them. onTouchEvent drags the content with scrollBy
 * while a VelocityTracker records the motion. On release, onTouchEnded picks the neighbouring page
 * for a fast fling or the nearest page otherwise, and scrollToIndex animates there, stores
 * currentIndex and notifies the listener. Both touch handlers clear the APP scroll-to-right flag
 * on each press, and on a move set it only when the first page is dragged to the right.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.torbedor.iReader.app.APP;


public class ScrollerFullScreenHorizontal extends AbsHScroller {
    /**
     * In this class only scrollToIndex writes it, and onMeasure scrolls back to this page, so it
     * must match the page shown.
     */
    public int currentIndex;// 滚动到哪个View的index
    /**
     * Obtained on a press or on the first applied drag, fed each applied move, then recycled and
     * nulled when the finger lifts or the gesture is cancelled.
     */
    public VelocityTracker velocityTracker;
    /**
     * Recomputed on every onLayout; dragging and release handling need more than one, and
     * scrollToIndex clamps to it.
     */
    public int visibleCount;// 有几个Item
    public AnimationChangeListener changeViewListener;

    public ScrollerFullScreenHorizontal(Context context) {
        super(context);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // velocityX 为松手时的水平速度
    @Override
    public void onTouchEnded(int action, int touchX, int touchY, int velocityX) {
        // velocityX is in pixels per second and is positive when the finger moves right, toward
        // the previous page; maxWidth doubles as the fling threshold, so with maxWidth 540 a
        // release at 800 on page 2 goes to page 1, while 300 snaps to the nearest page, as does a
        // fling past the first or last page.
        if (velocityX > maxWidth && this.currentIndex > 0) {
            scrollToIndex(this.currentIndex - 1);
        } else if (velocityX < (-maxWidth) && this.currentIndex < this.visibleCount - 1) {
            scrollToIndex(this.currentIndex + 1);
        } else {
            snapToNearestIndex();
        }
    }

    public void snapToNearestIndex() {
        // Adding maxWidth before dividing rounds to a page: with maxWidth 540 and screenWidth
        // 1080, scrollX 600 gives 1140 / 1080 = 1 and scrollX 500 gives 1040 / 1080 = 0.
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
        float x = motionEvent.getX();
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; dx is negative when the finger moves
        // right. Whether to intercept is left to the superclass; this only tracks lastTouchX and
        // the flag.
        if (action == 0) {
            APP.setEnableScrollToRight(false);
            lastTouchX = x;
        } else if (action == 2) {
            int dx = (int) (lastTouchX - x);
            lastTouchX = x;
            APP.setEnableScrollToRight(this.currentIndex == 0 && dx < 0);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        this.visibleCount = 0;
        // Children sit edge to edge at their measured size from x 0, so when each measures to the
        // page width, visible child n starts n page widths in and scrollToIndex can address it by
        // page number.
        int childLeft = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Hidden children take no space and are not counted in visibleCount.
            if (!(childAt == null || childAt.getVisibility() == View.GONE)) {
                int measuredWidth = childAt.getMeasuredWidth();
                // Set once, from the first visible child, to half its measured width, e.g. 1080
                // gives 540; nothing here resets it, so later size changes keep the first value.
                if (maxWidth == 0) {
                    maxWidth = measuredWidth >> 1;
                }
                int childRight = measuredWidth + childLeft;
                childAt.layout(childLeft, 0, childRight, childAt.getMeasuredHeight());
                this.visibleCount++;
                childLeft = childRight;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, hidden or not, is measured with the parent's own specs, so each page
            // fills the parent.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Re-pins the scroll to the current page after a size change, e.g. currentIndex 2 at width
        // 1080 scrolls to x 2160.
        scrollTo(this.currentIndex * width, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        int velocityX = 0;
        // Action 0 (down) is handled in the final else; 1 (up) and 3 (cancel) end the gesture; 2
        // (move) drags.
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action == 2) {
                    int dx = (int) (lastTouchX - x);
                    setScrollingCacheEnabled(true);
                    // A move is applied only with at least two pages and canScrollBy's approval;
                    // lastTouchX advances only then, so a blocked drag keeps measuring from the
                    // last applied point.
                    if (this.visibleCount > 1 && canScrollBy(getScrollX(), getScrollY(), x, y, dx)) {
                        if (this.velocityTracker == null) {
                            this.velocityTracker = VelocityTracker.obtain();
                        }
                        this.velocityTracker.addMovement(motionEvent);
                        lastTouchX = x;
                        scrollBy(dx, 0);
                    }
                    APP.setEnableScrollToRight(this.currentIndex == 0 && dx < 0);
                }
            } else {
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(motionEvent);
                    // Units of 1000 give pixels per second, the scale onTouchEnded compares with
                    // maxWidth.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) this.velocityTracker.getXVelocity();
                }
                if (this.visibleCount > 1) {
                    onTouchEnded(action, (int) x, (int) y, velocityX);
                }
                // Touch state is reset and the tracker released on every up or cancel, even with a
                // single page.
                resetTouchState();
                recycleVelocityTracker();
            }
        } else {
            if (this.velocityTracker == null) {
                VelocityTracker obtain = VelocityTracker.obtain();
                this.velocityTracker = obtain;
                obtain.addMovement(motionEvent);
            }
            // A press during a settle animation stops it, so the drag starts from where the
            // content is.
            if (!this.scroller.isFinished()) {
                abortScroll();
            }
            lastTouchX = x;
            APP.setEnableScrollToRight(false);
        }
        // Always consumes the event so the later moves and the release keep arriving here.
        return true;
    }

    public void recycleVelocityTracker() {
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.recycle();
            this.velocityTracker = null;
        }
    }

    public void setOnChangeViewListener(AnimationChangeListener listener) {
        this.changeViewListener = listener;
    }

    public void scrollToIndex(int index) {
        // Clamps to the visible pages: index 5 with three pages becomes 2, and with no pages any
        // index becomes 0.
        int max = Math.max(0, Math.min(index, this.visibleCount - 1));
        int scrollX = getScrollX();
        if (scrollX != screenWidth * max) {
            // The distance is measured with getWidth() from the current scrollX, e.g. page 1 at
            // width 1080 from scrollX 300 gives 780; currentIndex changes as soon as the scroll
            // starts.
            int width = (max * getWidth()) - scrollX;
            scrollHorizontal(scrollX, width, Math.abs(width));
            this.currentIndex = max;
            AnimationChangeListener listener = this.changeViewListener;
            if (listener != null) {
                listener.onViewChanged(max, getChildAt(max));
            }
        } else if (this.changeViewListener != null && scrollX != 0) {
            AnimationChangeListener listener = this.changeViewListener;
            listener.onViewReset(getChildAt(this.currentIndex));
        }
    }

    @Override
    public boolean canScrollBy(int oldScrollX, int oldScrollY, float x, float y, int dx) {
        // oldScrollX is scrollX and dx the drag delta. Dragging stops past the first page, and past the
        // last page counted over all children including hidden ones.
        if (oldScrollX <= 0 && dx < 0) {
            return false;
        }
        return oldScrollX < (getChildCount() - 1) * screenWidth || dx <= 0;
    }
}
