/*
 * Shows adapter items as a vertical strip that can be dragged, flung and zoomed by pinch or double
 * tap; each child is as wide as the view times the zoom scale, and its height keeps the aspect
 * ratio of its LayoutParams. onTouchEvent sends gestures to the begin, scroll, zoom and end
 * handlers. Drags move children through scrollContent, which clamps against bounds from
 * updateScrollBounds, then recycleOffscreen and fillAround drop and add children, reusing views
 * through recycledViews. Momentum, fixed-distance flings and zoom animations live in the inner
 * FlingScroller and are stepped once per frame from dispatchDraw. firstVisiblePosition,
 * lastPosition, topOffset and scrollY describe which items are attached and where, and the add and
 * remove paths update them together.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import cartoon.TapGestureDetector;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;

import com.torbedor.iReader.cartoon.view.CartoonOverScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.region.NotchUtil;

/**
 * tapDetector reports double taps back to this view through onDoubleTap.
 */
public class CartoonListView extends AdapterView<Adapter> implements TapListener {
    /**
     * Scroll states passed to onScrollStateChanged; dispatchScrollState reports a state only when
     * it differs from the last one reported.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AdapterView view, int scrollState);

        void onScroll(AdapterView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
    /**
     * Used as lastPosition when nothing is attached, so fillDown starts from lastPosition + 1 = 0.
     */
    public static final int NO_POSITION = -1;
    /**
     * Passed to computeCurrentVelocity so velocities are in pixels per second; it is also the base
     * for the isSlow threshold and the friction bands in FlingScroller.
     */
    public static final int VELOCITY_UNITS = 1000;
    /**
     * DIRECTION_NEXT inserts a child at index 0 (above the others), and DIRECTION_PREVIOUS appends
     * it at the end.
     */
    public static final int DIRECTION_PREVIOUS = 0;
    public static final int DIRECTION_NEXT = 1;
    public static final int TOUCH_MODE_NONE = 0;
    public static final int TOUCH_MODE_DOWN = 1;
    public static final int TOUCH_MODE_SCROLL = 2;
    public static final int TOUCH_MODE_ZOOM = 3;

    /**
     * While fingers are down a pinch can shrink the scale to MIN_SCALE and grow it without an
     * upper limit; on release clampZoom animates it back into DEFAULT_SCALE..MAX_SCALE. A double
     * tap at DEFAULT_SCALE zooms to MID_SCALE.
     */
    public static final float MAX_SCALE = 3.0f;
    public static final float DEFAULT_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;
    public static final float MID_SCALE = 1.5f;

    /**
     * Split in half and applied as top and bottom padding on every child in addViewAt.
     */
    public int dividerHeight;
    public float zoomScale;
    /**
     * Adapter position of child 0; lastPosition is that of the last child. Before a fresh fill,
     * lastPosition is set to firstVisiblePosition - 1 so that fillDown begins at
     * firstVisiblePosition.
     */
    public int firstVisiblePosition;
    public int lastPosition;
    /**
     * scrollY is the vertical content offset that layoutChildren stacks from, together with
     * topOffset; scrollX is the left edge of every child and stays at or below 0 once the content
     * is wider than the view.
     */
    public int scrollY, scrollX;
    public int touchMode = TOUCH_MODE_NONE;
    public int touchDownX, touchDownY;
    public final ArrayList<View> recycledViews = new ArrayList<View>();
    public FlingScroller scroller;
    public int scrollStartY, scrollStartX;
    public int touchSlop;
    public OnScrollListener scrollListener;
    /**
     * Starts at -1 so the first state dispatched is always delivered.
     */
    public int lastScrollState = -1;
    public Adapter adapter;
    public AdapterDataObserver dataObserver;
    /**
     * Running total of the heights added above the starting item by fillUp, as a negative number;
     * recycleOffscreen adds the heights back when top children are removed. child0.top - topOffset
     * therefore stays comparable with scrollY. Example: fillUp adds a 300 px item, so topOffset is
     * -300, and a first child top of -250 gives an anchored top of 50.
     */
    public int topOffset;
    public int itemCount;
    /**
     * Set by the data observer; the next onLayout discards every child and refills from the first
     * child's old top.
     */
    public boolean needsFullLayout;
    public Rect hitRect;
    public TapGestureDetector tapDetector;
    public VelocityTracker velocityTracker;
    /**
     * Focus point for zoom, either the midpoint of two fingers or the double-tap point; applyZoom
     * scales the scroll offsets around it.
     */
    public int pivotX;
    public int pivotY;
    /**
     * The pinch scale is startScale * (current span / initialSpan).
     */
    public float initialSpan;
    public float startScale;
    public CartoonOverScrollListener overScrollListener;

    public CartoonListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartoonListView(final Context context) {
        super(context);
        init(context);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Runs the scroller once per frame. The zoom step comes first; the fixed fling and the
        // momentum step run only while no zoom animation is active. Each step ends in invalidate,
        // so the next frame steps again.
        if (getChildCount() > 0) {
            if (scroller.stepZoom()) {
                applyZoom(scroller.prevValue, scroller.value);
            }
            if (scroller.isSettled() && scroller.stepFling()) {
                // lastDelta is the total offset since the fling started, and scrollContent adds it
                // to scrollStartY, which smoothScrollBy set at the start.
                scrollContent(0, scroller.lastDelta);
            }
            if (scroller.isSettled() && scroller.isFlingDone() && !scroller.isSlow()) {
                // scrollContent adds scrollStartY back, so the target scrollY is the scroller's
                // currentY itself; X resolves to currentX the same way.
                scrollStartY = getChildAt(0).getTop() - topOffset;
                scroller.computeScroll(SystemClock.uptimeMillis());
                scrollContent((int) (scroller.getCurrentX() - scrollStartX), (int) scroller.getCurrentY() - scrollStartY);
            }
            // Idle is reported only when no finger is down, no zoom is animating, velocity is
            // below the slow threshold and no fixed fling is running.
            if (touchMode == TOUCH_MODE_NONE && scroller.isSettled() && scroller.isSlow() && scroller.isFlingDone()) {
                dispatchScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // reset
        scrollY = 0;
        topOffset = 0;
        if (itemCount <= 0) {
            lastPosition = NO_POSITION;
            firstVisiblePosition = 0;
        } else {
            final int lastIndex = Math.min(itemCount - 1, Math.max(firstVisiblePosition, 0));
            firstVisiblePosition = lastIndex;
            lastPosition = lastIndex - 1;
        }
        // reset scroller
        scroller.setMaxY(Float.MAX_VALUE);
        scroller.setMinY(-Float.MAX_VALUE);
        // recycle to cache
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            recycledViews.add(child);
        }
        removeAllViewsInLayout();
        requestLayout();
        dispatchOnScroll();
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (adapter == null) {
            return;
        }
        // A full layout starts from the old first child's top, so the refilled list appears where
        // the previous one was.
        int curScrollY = scrollY;
        // remove all if full layout
        if (needsFullLayout) {
            final int childCount = getChildCount();
            if (childCount > 0) {
                curScrollY = getChildAt(0).getTop();
            }
            removeAllViewsInLayout();
        }
        // With no children the list is filled downward from curScrollY. Otherwise delta is the
        // distance between scrollY and the anchored first-child top, and children are recycled and
        // filled as if already shifted by it.
        if (getChildCount() == 0) {
            fillDown(curScrollY, 0);
        } else {
            final int top = getChildAt(0).getTop() - topOffset;
            final int delta = scrollY - top;
            recycleOffscreen(delta);
            fillAround(delta);
        }
        // Remeasures and restacks every child at the current zoom before drawing.
        layoutChildren();
        invalidate();
        needsFullLayout = false;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        tapDetector.updateScreenSize();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (getChildCount() == 0) {
            // Returning false leaves the gesture unconsumed while the list is empty.
            return false;
        }
        // Every event goes to the tap detector first. Its result for the down event is passed to
        // beginTouch, which stops all scroller motion when it is false.
        boolean allowTap = tapDetector.onTouchEvent(event);
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(event, allowTap);
                break;
            // Lifting a second finger ends zoom mode and snaps the scale into range; a second
            // finger landing starts a pinch.
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                beginZoom(event);
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is measured only for a drag, so a tap or a pinch ends with zero
                // velocity and no momentum.
                float vX = 0, vY = 0;
                if (touchMode == TOUCH_MODE_SCROLL) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
                    vX = velocityTracker.getXVelocity();
                    vY = velocityTracker.getYVelocity();
                }
                // Reports overscroll after a vertical drag of over 50 px whose target passes a
                // bound. Example: scrollStartY 0, maxY 40 and a drag of 80 px down give cY 80,
                // which is at least 40, so onScrollPastStart is called.
                if (Math.abs((int) event.getY() - touchDownY) > 50) {
                    final int cY = scrollStartY + (int) event.getY() - touchDownY;
                    if (cY >= scroller.maxY) {
                        if (overScrollListener != null) {
                            overScrollListener.onScrollPastStart();
                        }
                    } else if (cY <= scroller.minY) {
                        if (overScrollListener != null) {
                            overScrollListener.onScrollPastEnd();
                        }
                    }
                }
                endTouch(vX, vY);
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move beyond the slop switches from down to scroll; later moves feed
                // the tracker and scroll by the offset from the touch-down point.
                if (touchMode == TOUCH_MODE_DOWN) {
                    beginScroll(event);
                } else if (touchMode == TOUCH_MODE_SCROLL) {
                    velocityTracker.addMovement(event);
                    scrollContent((int) event.getX() - touchDownX, (int) event.getY() - touchDownY);
                } else if (touchMode == TOUCH_MODE_ZOOM) {
                    updateZoom(event);
                }
                break;
            // Any other action, such as cancel, ends the touch without momentum.
            default:
                endTouch(0.0F, 0.0F);
                break;
        }
        return true;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // The observer is moved to the new adapter. Recycled views came from the old adapter, so
        // they are discarded.
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        recycledViews.clear();
        if (this.adapter != null) {
            dataObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(dataObserver);
            itemCount = this.adapter.getCount();
        }
        topOffset = 0;
        scrollY = 0;
        scrollX = 0;
        zoomScale = DEFAULT_SCALE;
        scrollStartY = 0;
        // A fresh scroller drops any running animation, momentum and scroll bounds.
        scroller = new FlingScroller();
        removeAllViewsInLayout();
        requestLayout();
    }

    public void setDividerHeight(final int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
        // Reports the current position to the new listener right away.
        dispatchOnScroll();
    }

    public void setOverScrollListener(CartoonOverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    @Override
    public void setSelection(final int position) {
        // Positions outside the adapter's range are ignored.
        final int itemCount = adapter == null ? 0 : adapter.getCount();
        if (position >= 0 && position < itemCount) {
            // reset
            scrollY = 0;
            topOffset = 0;
            firstVisiblePosition = position;
            // With scrollY 0, the next onLayout calls fillDown, which places item position at the
            // top.
            lastPosition = position - 1;
            scrollStartY = 0;
            // reset scroller
            scroller.setMaxY(Float.MAX_VALUE);
            scroller.setMinY(-Float.MAX_VALUE);

            removeAllViewsInLayout();
            requestLayout();
            dispatchOnScroll();
        }
    }

    public void smoothScrollBy(final int distance, final int duration) {
        if (getChildCount() < 1) {
            return;
        }
        // Momentum is stopped first. A new fling starts only when no fixed fling is running, so a
        // call made during one is dropped.
        scroller.stopVelocity();
        if (scroller.isFlingDone()) {
            // The fling's lastDelta is added to this anchored top in scrollContent.
            scrollStartY = getChildAt(0).getTop() - topOffset;
            scrollStartX = scrollX;
            flingScroll(distance, duration);
        }
    }

    private boolean beginScroll(final MotionEvent event) {
        final int x = (int) event.getX(), y = (int) event.getY();
        // Scrolling has not begun while the pointer stays inside the inclusive slop square around
        // the down point. Example: slop 8 and down at (100,200): a move to (105,207) stays a
        // press, while (100,209) starts the scroll.
        if (x >= touchDownX - touchSlop && x <= touchDownX + touchSlop) {
            if (y >= touchDownY - touchSlop && y <= touchDownY + touchSlop) {
                return false;
            }
        }
        // Moving the touch-down point to where the slop was crossed makes the first scroll offset
        // zero, so the content does not jump by the slop distance.
        touchDownX = (int) event.getX();
        touchDownY = (int) event.getY();
        touchMode = TOUCH_MODE_SCROLL;
        return true;
    }

    private void beginTouch(final MotionEvent event, final boolean allowTap) {
        touchMode = TOUCH_MODE_DOWN;
        // A touch that lands while the scroller is moving cancels the pending tap, so stopping a
        // fling does not click an item.
        if (!scroller.isIdle()) {
            tapDetector.cancelPendingTap();
        }
        if (!allowTap) {
            scroller.resetAll();
        }
        touchDownX = (int) event.getX();
        touchDownY = (int) event.getY();
        // Drag offsets are added to these anchors in scrollContent.
        scrollStartY = getChildAt(0).getTop() - topOffset;
        scrollStartX = scrollX;
        // A new tracker is obtained on each down; endTouch recycles it.
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void init(final Context context) {
        // The scroller exists before any adapter is set, because setAdapter and the touch paths
        // use it.
        scroller = new FlingScroller();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        tapDetector = new TapGestureDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(),
                ViewConfiguration.get(getContext()).getScaledDoubleTapSlop());
        tapDetector.setListener(this);
    }

    /**
     * Keeps itemCount and the attached range in step with the adapter and opens the scroll bounds
     * so stale limits do not clamp the next scroll.
     */
    public class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            scroller.setMaxY(Float.MAX_VALUE);
            scroller.setMinY(-Float.MAX_VALUE);
            // The old count is kept to test whether the old last item was attached.
            final int count = itemCount;
            itemCount = adapter.getCount();
            if (itemCount == 0) {
                // jump to top
                firstVisiblePosition = 0;
                lastPosition = NO_POSITION;
                needsFullLayout = true;
            } else if (firstVisiblePosition == 0 || lastPosition == (count - 1)) {
                final int lastIndex = Math.min(itemCount - 1, Math.max(firstVisiblePosition, 0));
                firstVisiblePosition = lastIndex;
                lastPosition = lastIndex - 1;
                needsFullLayout = true;
            }
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            scroller.setMaxY(Float.MAX_VALUE);
            scroller.setMinY(-Float.MAX_VALUE);
            // Invalidation always forces a full relayout from firstVisiblePosition, clamped into
            // the new range.
            itemCount = adapter.getCount();
            if (itemCount == 0) {
                // jump to top
                needsFullLayout = true;
                firstVisiblePosition = 0;
                lastPosition = NO_POSITION;
            } else {
                final int lastIndex = Math.min(itemCount - 1, Math.max(firstVisiblePosition, 0));
                firstVisiblePosition = lastIndex;
                lastPosition = lastIndex - 1;
                needsFullLayout = true;
            }
            requestLayout();
        }
    }

    private void applyZoom(final float prev, final float current) {
        // Bounds are opened first because zooming changes every height.
        scroller.setMaxY(Float.MAX_VALUE);
        scroller.setMinY(-Float.MAX_VALUE);

        int count = getChildCount();
        if (count < 1) {
            return;
        }
        // Zoom is not applied while momentum is above the slow threshold.
        if (!scroller.isSlow()) {
            return;
        }
        // Offsets scale around the pivot by the ratio between steps. Example: prev 1.0, current
        // 1.5, pivotY 400 and scrollY 0 give (0 - 400) * 1.5 + 400 = -200. topOffset scales as
        // well because the heights above scale.
        float scale = current / prev;
        scrollY = (int) ((scrollY - pivotY) * scale + pivotY);
        scrollX = (int) ((scrollX - pivotX) * scale + pivotX);
        topOffset *= scale;
        zoomScale = current;

        // Below 1.0 the content is centered: width 1000 at scale 0.8 gives scrollX 100. Otherwise
        // scrollX is clamped to width * (1 - scale)..0, for example -500..0 at scale 1.5 with
        // width 1000.
        if (current < DEFAULT_SCALE) {
            scrollX = (int) (getWidth() * (DEFAULT_SCALE - current) / 2);
        } else {
            scrollX = (int) Math.min(0, Math.max(scrollX, getWidth() * (DEFAULT_SCALE - current)));
        }

        // At the first item, a gap above the top child is removed; at the last item, a gap below
        // the bottom child is closed.
        if (firstVisiblePosition == 0) {
            int top = getChildAt(0).getTop();
            if (top > 0) {
                scrollY -= top;
            }
        } else if (lastPosition == (adapter.getCount() - 1)) {
            int bottom = getChildAt(count - 1).getBottom();
            if (bottom < getHeight()) {
                scrollY += getHeight() - bottom;
            }
        }

        // Restacks the children one after another at the new scaled size, then recycles and fills
        // against the new scrollY.
        int pos = scrollY + topOffset;
        int childWidth = (int) (getWidth() * zoomScale);
        for (int i = 0, j = getChildCount(); i < j; i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height * childWidth / child.getLayoutParams().width;
            int left = scrollX;
            childWidth = (int) (getWidth() * zoomScale);
            child.measure(childWidth | MeasureSpec.EXACTLY, childHeight | MeasureSpec.EXACTLY);
            child.layout(left, pos, left + childWidth, pos + childHeight);
            pos += childHeight;
        }
        int top = getChildAt(0).getTop() - topOffset;
        int delta = scrollY - top;
        recycleOffscreen(delta);
        fillAround(delta);
        invalidate();
    }

    /**
     * Returns a child index, not an adapter position: the first child whose hit rect contains the
     * point, or -1. hitRect is created once and reused.
     */
    private int findChildIndex(final int x, final int y) {
        if (hitRect == null) {
            hitRect = new Rect();
        }
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            child.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    public void dispatchOnScroll() {
        if (scrollListener != null) {
            // The visible count is the number of attached children.
            scrollListener.onScroll(this, firstVisiblePosition, getChildCount(), itemCount);
        }
    }


    private void updateScrollBounds() {
        // Called at the start of every scrollContent. A bound is set only when its end item is
        // attached; otherwise it keeps its last value.
        if (adapter == null) {
            // no adapter: no scroll bounds
            scroller.setMaxY(Float.MAX_VALUE);
            scroller.setMinY(-Float.MAX_VALUE);
            return;
        }
        if (firstVisiblePosition == 0 && getChildCount() > 0) {
            final int top = getChildAt(0).getTop();
            final int realTop = top - topOffset;
            final int extra = NotchUtil.getStatusBarHeight();
            // realTop - top equals -topOffset, so the upper limit is the status bar height minus
            // topOffset.
            scroller.setMaxY(realTop - top + extra);
        }

        // minY is the scrollY that puts the last child's bottom at the view's bottom. Example:
        // anchored top 0, last bottom 2500 and height 2000 give -500.
        if (firstVisiblePosition + getChildCount() == adapter.getCount()) {
            int childCount = getChildCount();
            if (childCount > 0) {
                final int bottom = getChildAt(childCount - 1).getBottom();
                final int top = getChildAt(0).getTop() - topOffset;
                scroller.setMinY(top + getHeight() - bottom);
            }
        }
    }

    public void dispatchScrollState(final int scrollState) {
        // Repeated states are suppressed by comparing with lastScrollState.
        if (scrollState != lastScrollState && scrollListener != null) {
            lastScrollState = scrollState;
            scrollListener.onScrollStateChanged(this, scrollState);
        }
    }

    @Override
    public void onDoubleTap(final int x, final int y) {
        // Works only when CartoonHelper allows double-tap zoom; the tap point becomes the pivot,
        // and a picScaling event with tg 1 is logged (pinch logs tg 0).
        if (CartoonHelper.isDoubleClickZoomable()) {
            pivotX = x;
            pivotY = y;
            resetZoom();
            HashMap<String, String> pr = new HashMap<>();
            pr.put("tg", String.valueOf(1));
            BEvent.event("picScaling", pr);
        }
    }

    private void beginZoom(final MotionEvent event) {
        // A pinch stops all scroller motion. Pivot and span come from pointers 0 and 1. Example:
        // (100,100) and (400,500) give pivot (250,300) and span 500. With one pointer, the
        // previous initialSpan is kept.
        scroller.resetAll();
        int x0 = (int) event.getX();
        int y0 = (int) event.getY();
        if (event.getPointerCount() > 1) {
            int x1 = (int) event.getX(1);
            int y1 = (int) event.getY(1);
            pivotX = (x0 + x1) / 2;
            pivotY = (y0 + y1) / 2;
            int xSpan = x1 - x0;
            int ySpan = y1 - y0;
            initialSpan = (float) Math.sqrt(xSpan * xSpan + ySpan * ySpan);
        }
        startScale = zoomScale;
        touchMode = TOUCH_MODE_ZOOM;
        HashMap<String, String> pr = new HashMap<>();
        pr.put("tg", String.valueOf(0));
        BEvent.event("picScaling", pr);
    }

    private void updateZoom(final MotionEvent event) {
        final int x0 = (int) event.getX();
        final int y0 = (int) event.getY();
        if (event.getPointerCount() > 1) {
            final int x1 = (int) event.getX(1);
            final int y1 = (int) event.getY(1);
            final int xSpan = x1 - x0;
            final int ySpan = y1 - y0;
            final float span = (float) Math.sqrt(xSpan * xSpan + ySpan * ySpan);
            // Example: startScale 1, initialSpan 500 and span 750 give 1.5. The value is applied
            // at once, without animation, and is floored at MIN_SCALE.
            final float scale = startScale * (span / initialSpan);
            applyZoom(zoomScale, scale < MIN_SCALE ? MIN_SCALE : scale);
        }
    }

    private void onPointerUp(final MotionEvent event) {
        // Leaves zoom mode when any pointer lifts. Moves from the remaining finger then match no
        // branch until the next down.
        touchMode = TOUCH_MODE_NONE;
        clampZoom();
    }

    private void clampZoom() {
        // Animates over 400 ms from zoomScale to the nearest limit; dispatchDraw feeds each step
        // to applyZoom. Example: 0.9 animates by +0.1.
        if (zoomScale < DEFAULT_SCALE) {
            scroller.value = zoomScale;
            scroller.startZoomAnim(DEFAULT_SCALE - zoomScale, 400);
            invalidate();
        } else if (zoomScale > MAX_SCALE) {
            scroller.value = zoomScale;
            scroller.startZoomAnim(MAX_SCALE - zoomScale, 400);
            invalidate();
        }
    }

    private void addViewAt(final View child, final int direction) {
        addViewAt(child, direction, true);
    }

    /**
     * Throws without LayoutParams because the child's size is derived from them.
     */
    private void addViewAt(View child, int direction, boolean layoutRequested) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            throw new RuntimeException("child view mast have LayoutParams!!!");
        }
        // An index of -1 appends at the end; DIRECTION_NEXT puts the child first.
        int index = -1;
        if (direction == DIRECTION_NEXT) {
            index = 0;
        }
        int paddingPx = dividerHeight >> 1;
        child.setPadding(0, paddingPx, 0, paddingPx);
        addViewInLayout(child, index, params, true);
        // Measures only when requested: width is view width * zoom, and height keeps the params'
        // ratio. Example: width 1080, zoom 1 and params 800x1200 give 1080x1620.
        if (layoutRequested) {
            final int width = (int) (getWidth() * zoomScale);
            final int height = (int) (getWidth() * zoomScale * params.height / params.width);
            child.measure(width | MeasureSpec.EXACTLY, height | MeasureSpec.EXACTLY);
        }
    }

    private void fillAround(final int delta) {
        // Fills below the last child's bottom and then above the first child's top, both shifted
        // by the pending delta.
        int last = getChildAt(getChildCount() - 1).getBottom();
        fillDown(last, delta);
        int first = getChildAt(0).getTop();
        fillUp(first, delta);
    }

    private void fillDown(final int top, final int delta) {
        int childTop = top;
        // Appends items while the next shifted top is still above the view's bottom and the
        // adapter has more items.
        while (childTop + delta < getHeight() && lastPosition < adapter.getCount() - 1) {
            final int layoutTop = childTop + delta;
            lastPosition++;
            final View cached = getCachedView();
            // A cached view whose width differs from the current scaled width must be remeasured;
            // otherwise it is only moved into place, unless it requests layout.
            final boolean widthChanged = (cached == null || cached.getWidth() != (int) (getWidth() * zoomScale));
            final View child = adapter.getView(lastPosition, cached, this);
            final boolean requested = widthChanged || child.isLayoutRequested();
            addViewAt(child, DIRECTION_PREVIOUS, requested);
            if (requested) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int left = scrollX;
                child.layout(left, layoutTop, left + childWidth, layoutTop + childHeight);
            } else {
                child.offsetLeftAndRight(scrollX - child.getLeft());
                child.offsetTopAndBottom(layoutTop - child.getTop());
            }
            // The next item starts at this child's measured bottom.
            childTop += child.getMeasuredHeight();
        }
    }

    private void fillUp(final int top, final int delta) {
        int childTop = top;
        // Mirrors fillDown upward: items are inserted at index 0 with their bottom at the current
        // top, while the shifted top is still below 0.
        while (childTop + delta > 0 && firstVisiblePosition > 0) {
            final int layoutBottom = childTop + delta;
            firstVisiblePosition--;
            final View cached = getCachedView();
            final boolean widthChanged = (cached == null || cached.getWidth() != (int) (getWidth() * zoomScale));
            final View child = adapter.getView(firstVisiblePosition, cached, this);
            final boolean requested = widthChanged || child.isLayoutRequested();
            addViewAt(child, DIRECTION_NEXT, requested);
            if (requested) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                child.layout(scrollX, layoutBottom - childHeight, scrollX + childWidth, layoutBottom);
            } else {
                child.offsetLeftAndRight(scrollX - child.getLeft());
                child.offsetTopAndBottom(layoutBottom - child.getBottom());
            }
            childTop -= child.getMeasuredHeight();
            // Subtracting each added height keeps child0.top - topOffset anchored to where it was
            // before the fill.
            topOffset -= child.getMeasuredHeight();
        }
    }

    private void layoutChildren() {
        final int count = getChildCount();
        if (count < 1) {
            return;
        }
        // Stacks every child from scrollY + topOffset at the scaled width, with height from its
        // params' ratio.
        int pos = scrollY + topOffset;
        int childWidth = (int) (getWidth() * zoomScale);
        for (int i = 0, j = count; i < j; i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height * childWidth / child.getLayoutParams().width;
            int left = scrollX;
            childWidth = (int) (getWidth() * zoomScale);
            child.measure(childWidth | MeasureSpec.EXACTLY, childHeight | MeasureSpec.EXACTLY);
            child.layout(left, pos, left + childWidth, pos + childHeight);
            pos += childHeight;
        }

        // If the last child ends above the view's bottom, the content is scrolled down by the gap
        // 100 ms later. This is skipped during a pinch.
        final int gap = getHeight() - pos;
        if (gap > 0 && touchMode != TOUCH_MODE_ZOOM) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollContent(0, gap);
                }
            }, 100L);
        }
    }

    private View getCachedView() {
        // Reuses views first-in first-out; returns null when the cache is empty.
        return recycledViews.size() == 0 ? null : recycledViews.remove(0);
    }

    /**
     * Removes top children whose shifted bottom is above 0, then bottom children whose shifted top
     * is below the view's bottom; at least one child always stays attached. Example: delta -300
     * and a bottom of 250 give -50, so that child is removed.
     */
    private void recycleOffscreen(final int delta) {
        int count = getChildCount();
        if (count > 1) {
            View curChild = getChildAt(0);
            while (curChild != null && curChild.getBottom() + delta < 0) {
                removeViewInLayout(curChild);
                count--;
                recycledViews.add(curChild);
                firstVisiblePosition++;
                // Adding the removed height back keeps the anchored top of the new first child
                // consistent.
                topOffset += curChild.getMeasuredHeight();
                curChild = count > 1 ? getChildAt(0) : null;
            }
        }
        if (count > 1) {
            // removing from bottom
            View curChild = getChildAt(count - 1);
            while (curChild != null && curChild.getTop() + delta > getHeight()) {
                removeViewInLayout(curChild);
                count--;
                recycledViews.add(curChild);
                lastPosition--;
                curChild = count > 1 ? getChildAt(count - 1) : null;
            }
        }
    }

    private void flingScroll(final int distance, final int duration) {
        int top = firstVisiblePosition;
        int bottom = top + getChildCount();
        int height = getHeight();
        // Starts only for a non-zero distance on a non-empty list that is not already flush with
        // the edge it moves toward.
        if (distance != 0 && itemCount != 0 && getChildCount() != 0
                && (top != 0 || getChildAt(0).getTop() != 0 || distance <= 0)
                && (bottom != itemCount || getChildAt(getChildCount() - 1).getBottom() != height || distance >= 0)) {
            // The fling's start position is the anchored top of the first child.
            scroller.currentPos = getChildAt(0).getTop() - topOffset;
            int adjustedDistance = distance;
            // Clips the distance so the first item's top stops at 0, or the last item's bottom
            // stops at the view's bottom. Example: a top of -100 and a distance of 300 give 100.
            if (top == 0 && distance > 0 && getChildAt(0).getTop() + distance > 0) {
                adjustedDistance = -getChildAt(0).getTop();
            } else if (bottom == itemCount && distance < 0
                    && getChildAt(getChildCount() - 1).getBottom() + distance < getHeight()) {
                adjustedDistance = getHeight() - getChildAt(getChildCount() - 1).getBottom();
            }
            scroller.startFling(adjustedDistance, duration);
            invalidate();
        } else if (top == 0 && getChildAt(0).getTop() == 0 && distance > 0) {
            if (overScrollListener != null) {
                overScrollListener.onScrollPastStart();
            }
        } else if (bottom == itemCount) {
            if (getChildAt(getChildCount() - 1).getBottom() == height && distance < 0) {
                if (overScrollListener != null) {
                    overScrollListener.onScrollPastEnd();
                }
            }
        }
    }

    private void scrollContent(final int x, final int y) {
        // These locals shadow the fields and hold offsets relative to scrollStartX and
        // scrollStartY; the fields are written through this.
        final int scrollX = x;
        final int scrollY = y;
        updateScrollBounds();
        // Scrolling is ignored during a pinch or a zoom animation.
        if (touchMode == TOUCH_MODE_ZOOM || !scroller.isSettled()) {
            return;
        }
        int realScrollX = scrollStartX + scrollX;
        float scaledWidth = getWidth() * zoomScale;
        // X is clamped to width - scaledWidth..0. Example: width 1000, zoom 1.5, start -100 and x
        // -500 give -600, which is clamped to -500.
        int sx = realScrollX < getWidth() - scaledWidth ? (int) (getWidth() - scaledWidth) : realScrollX;
        sx = Math.min(sx, 0);

        // Y is clamped to minY..maxY from updateScrollBounds.
        final int realScrollY = (int) Math.min(scroller.maxY, Math.max(scrollY + scrollStartY, scroller.minY));
        final int scrollDeltaY = realScrollY - this.scrollY;
        final int scrollDeltaX = sx - this.scrollX;
        this.scrollY = realScrollY;
        this.scrollX = sx;
        // Children move by the change from the previous offsets, not to absolute positions.
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            if (scrollDeltaX != 0) {
                child.offsetLeftAndRight(scrollDeltaX);
            }
            if (scrollDeltaY != 0) {
                child.offsetTopAndBottom(scrollDeltaY);
            }
            child.getHeight();
        }
        if (getChildCount() == 0) {
            fillDown(this.scrollY, 0);
        } else {
            final int top = getChildAt(0).getTop() - topOffset;
            final int delta = this.scrollY - top;

            recycleOffscreen(delta);
            fillAround(delta);
        }
        dispatchOnScroll();
        // Motion with no finger down, from a fling or momentum, is reported as FLING; motion
        // during a touch is reported as TOUCH.
        if (touchMode == TOUCH_MODE_NONE) {
            dispatchScrollState(OnScrollListener.SCROLL_STATE_FLING);
        } else if (touchMode == TOUCH_MODE_DOWN || touchMode == TOUCH_MODE_SCROLL || touchMode == TOUCH_MODE_ZOOM) {
            dispatchScrollState(OnScrollListener.SCROLL_STATE_TOUCH);
        }
        invalidate();
    }

    private void endTouch(final float velocityX, final float velocityY) {
        // The tracker obtained in beginTouch is released here.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        touchMode = TOUCH_MODE_NONE;
        clampZoom();
        // Momentum starts only when no zoom is animating and the release had velocity. It starts
        // from the current scroll offsets, takes one step now, and dispatchDraw continues it.
        if (scroller.isSettled() && (velocityX != 0.0F || velocityY != 0.0F)) {
            scroller.setState(scrollX, velocityX, scrollY, velocityY, SystemClock.uptimeMillis());
            scrollStartY = getChildAt(0).getTop() - topOffset;
            scroller.computeScroll(SystemClock.uptimeMillis());
            scrollContent((int) (scroller.getCurrentX() - scrollStartX), (int) scroller.getCurrentY() - scrollStartY);
        }
    }

    private void resetZoom() {
        // Toggles: any scale other than 1.0 animates back to 1.0 over 400 ms, and exactly 1.0
        // animates to 1.5.
        if (zoomScale != DEFAULT_SCALE) {
            // zoom to normal size
            scroller.value = zoomScale;
            scroller.startZoomAnim(DEFAULT_SCALE - zoomScale, 400);
            invalidate();
        } else if (zoomScale == DEFAULT_SCALE) {
            // zoom to 150%
            scroller.value = zoomScale;
            scroller.startZoomAnim(MID_SCALE - DEFAULT_SCALE, 400);
            invalidate();
        }
    }

    /**
     * 识别点击事件
     */
    private void handleTap(final int x, final int y) {
        // A child index is turned into an adapter position by adding firstVisiblePosition, then
        // reported with the adapter's id.
        int itemPosition = findChildIndex(x, y);
        if (itemPosition != NO_POSITION) {
            View child = getChildAt(itemPosition);
            itemPosition = firstVisiblePosition + itemPosition;
            long id = adapter.getItemId(itemPosition);
            performItemClick(child, itemPosition, id);
        }
    }

    /**
     * Holds three motions that are stepped from dispatchDraw: a zoom animation (settled, value), a
     * fixed-distance fling (flingDone, currentPos) and momentum (velocity decayed by friction).
     * maxY and minY clamp the momentum.
     */
    public class FlingScroller {
        /**
         * Caps each momentum step, so a 100 ms gap between frames advances as 20 ms.
         */
        public static final int MAX_FRAME_MS = 20;
        public boolean settled = true;
        public Interpolator interpolator = new DecelerateInterpolator();
        public boolean flingDone = true;
        public float delta;
        public float distance;
        public float currentX, currentY;
        public float maxY = Float.MAX_VALUE, minY = -Float.MAX_VALUE;
        public float value;
        public int currentPos, startPos;
        public int duration;
        public float prevValue, velocityX, velocityY;
        public float timeScale;
        public int lastDelta;
        public float startValue;
        public int stepCount;
        public long startTime, lastTime = 0;
        public float friction = 0.975f;
        public double lastSample = 0;

        public boolean isIdle() {
            return isSettled() && isSlow() && isFlingDone();
        }

        public boolean isSlow() {
            // Slow means under 50 px/s on both axes.
            return (Math.abs(velocityY) < VELOCITY_UNITS / 20 && Math.abs(velocityX) < VELOCITY_UNITS / 20);
        }

        public void setMaxY(float maxY) {
            this.maxY = maxY;
        }

        public void setMinY(float minY) {
            this.minY = minY;
        }

        public void startFling(int distance, int duration) {
            flingDone = false;
            this.duration = duration;
            startTime = SystemClock.uptimeMillis();
            startPos = currentPos;
            this.distance = distance;
            lastDelta = 0;
            // timeScale maps elapsed milliseconds onto the interpolator's 0..1 input.
            timeScale = 1.0F / this.duration;
            // number of 16 ms frames the fling takes
            stepCount = Math.round(this.distance / (duration / 16));
        }

        public boolean isFlingDone() {
            return flingDone;
        }

        public void markFlingDone() {
            flingDone = true;
        }

        public void resetAll() {
            markSettled();
            markFlingDone();
            stopVelocity();
        }

        /**
         * Returns true for every step, including the last. lastDelta is the total offset from the
         * start. Example: a 600 px fling over 300 ms at 150 ms gives the decelerate curve 1 - (1 -
         * 0.5)^2 = 0.75, so lastDelta is 450.
         */
        public boolean stepFling() {
            if (flingDone) {
                return false;
            }
            int passedTime = (int) (SystemClock.uptimeMillis() - startTime);
            if (passedTime < duration) {
                float sample = interpolator.getInterpolation(passedTime * timeScale);
                currentPos = startPos + Math.round(sample * distance);
                lastDelta = currentPos - startPos;
            } else {
                currentPos = (int) (startPos + distance);
                lastDelta = currentPos - startPos;
                flingDone = true;
            }
            return true;
        }

        public boolean isSettled() {
            return settled;
        }

        public void markSettled() {
            settled = true;
        }

        /**
         * Callers set value before starting; a duration of 0 jumps to the end at once.
         */
        public void startZoomAnim(float delta, int duration) {
            if (duration == 0) {
                settled = true;
                value = (prevValue = value) + delta;
            } else {
                settled = false;
                this.duration = duration;
                startTime = SystemClock.uptimeMillis();
                startValue = value;
                this.delta = delta;
                timeScale = 1.0f / this.duration;
            }
        }

        /**
         * Each step keeps prevValue and value, and applyZoom scales by their ratio, so the ratios
         * multiply out to value / startValue.
         */
        public boolean stepZoom() {
            if (settled) {
                return false;
            }
            int elapsedTime = (int) (SystemClock.uptimeMillis() - startTime);
            if (elapsedTime < duration) {
                float v = (float) elapsedTime * timeScale;
                float sample = interpolator.getInterpolation(v);
                prevValue = value;
                value = startValue + sample * delta;
            } else {
                prevValue = value;
                value = startValue + delta;
                settled = true;
            }
            return true;
        }

        public void setState(float currentX, float velocityX, float currentY, float velocityY, long lastTime) {
            this.currentX = currentX;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            this.currentY = currentY;
            this.lastTime = lastTime;
        }

        /**
         * Friction depends on the current |velocityY|: 0.985 at 30000 px/s or more, 0.98 from
         * 15000, 0.975 from 4000, and 0.94 below that, so faster flings decay more slowly.
         * Friction is applied once per call, not per millisecond.
         */
        public void computeScroll(long currentTime) {
            int elapsedTime = (int) (currentTime - lastTime);
            if (elapsedTime > MAX_FRAME_MS) {
                elapsedTime = MAX_FRAME_MS;
            }
            int vY = (int) Math.abs(velocityY);
            if (vY >= VELOCITY_UNITS * 30) {
                friction = 0.985F;
            } else if (vY >= VELOCITY_UNITS * 15 && vY < VELOCITY_UNITS * 30) {
                friction = 0.98F;
            } else if (vY >= VELOCITY_UNITS * 4 && vY < VELOCITY_UNITS * 15) {
                friction = 0.975F;
            } else {
                friction = 0.94F;
            }
            advance(elapsedTime);
            lastTime = currentTime;
        }

        public float getCurrentX() {
            return currentX;
        }

        public float getCurrentY() {
            return currentY;
        }

        /**
         * Example: velocityY 2000 over 16 ms moves currentY by 32, then the velocity is multiplied
         * by the friction. Hitting a bound stops that axis.
         */
        public void advance(int ellapsedMs) {
            // move by the current velocity, then slow it down by friction
            currentY += velocityY * ellapsedMs / 1000.0f;
            velocityY *= friction;
            currentX += ellapsedMs * velocityX / 1000.0f;
            velocityX *= friction;

            if (currentY <= minY) {
                currentY = minY;
                velocityY = 0.0f;
            }
            if (currentY >= maxY) {
                currentY = maxY;
                velocityY = 0.0F;
            }
            if (currentX >= 0) {
                currentX = 0;
                velocityX = 0.0F;
            }
            if (currentX <= (int) (getWidth() * (DEFAULT_SCALE - zoomScale))) {
                currentX = (int) (getWidth() * (DEFAULT_SCALE - zoomScale));
                velocityX = 0.0F;
            }
        }

        public float getVelocityX() {
            return velocityX;
        }

        public float getVelocityY() {
            return velocityY;
        }

        public void stopVelocity() {
            // Zeroing both axes makes isSlow true, so zoom is applied again and idle can be
            // reported.
            velocityX = velocityY = 0;
        }
    }
}
