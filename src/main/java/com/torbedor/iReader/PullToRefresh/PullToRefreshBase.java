/*
 * Implements a vertical LinearLayout that lets the user pull a loading header down from the top or
 * a footer up from the bottom to ask for a refresh. init builds and measures the loading layouts
 * and hides them with negative padding. onInterceptTouchEvent decides when a vertical drag starts,
 * and onTouchEvent then drives updateHeaderScroll, which scrolls the whole layout by half the
 * finger distance. The shared field state moves from 0 (pulling) to 1 (past the threshold) and
 * then to 2 or 3 (refreshing). Releasing in state 1 calls the OnRefreshListener, and
 * SmoothScrollRunnable animates each scroll change on the shared Handler.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbedor.read.R;

/**
 * Base layout for pull-to-refresh with a header and/or footer loading view.
 */
public class PullToRefreshBase extends LinearLayout {
    /**
     * Finger travel is divided by this, so a 200 px drag scrolls the layout by 100 px.
     */
    public static final float DRAG_FACTOR = 2.0f;
    public static final int DIRECTION_BOTH = 3;
    public static final int DIRECTION_END = 2;
    public static final int DIRECTION_START = 1;
    public static final int MODE_BOTH = 3;
    public static final int MODE_DISABLED = 0;
    public static final int MODE_PULL_FROM_END = 2;
    public static final int MODE_PULL_FROM_START = 1;
    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    public View refreshableView;
    /**
     * Pull threshold and refresh scroll offset in pixels, taken from the measured loading layout
     * in init; updateHeaderScroll divides by it to get the pull percentage.
     */
    public int headerHeight;
    /**
     * Unscaled slop from ViewConfiguration.getTouchSlop(); a vertical move must exceed it before a
     * drag starts.
     */
    public int touchSlop;
    /**
     * Recorded on ACTION_DOWN; the horizontal offset from here is compared with the vertical one
     * to reject sideways moves.
     */
    public float initialMotionX;
    /**
     * Latest finger Y, updated on each drag move; updateHeaderScroll measures the pull as
     * initialMotionY minus this.
     */
    public float lastMotionY;
    public float initialMotionY;
    public boolean isBeingDragged = false;
    /**
     * 0 pulling below threshold, 1 past threshold (release to refresh), 2 set by
     * setRefreshingInternal, 3 set by setRefreshing; 2 and 3 both count as refreshing.
     */
    public int state = 0;
    /**
     * Configured pull directions; may be overridden by a styled attribute in init.
     */
    public int mode = MODE_PULL_FROM_START;
    /**
     * Direction of the drag in progress; equals mode unless mode is MODE_BOTH, where the intercept
     * logic picks it per drag.
     */
    public int currentMode;
    public boolean disableScrollingWhileRefreshing = true;
    public Paint paint;
    public boolean pullToRefreshEnabled = true;
    public OnRefreshListener refreshListener;
    /**
     * Runs SmoothScrollRunnable frames on the thread that created this view.
     */
    public final Handler handler = new Handler();
    /**
     * Most recently started scroll animation, stopped by smoothScrollTo before a new one begins.
     */
    public SmoothScrollRunnable currentSmoothScroll;
    /**
     * Both gesture flags must be true for pull handling; when either is false both touch handlers
     * skip it.
     */
    public boolean enableGesture = true;
    /**
     * Cleared by setJustEnableGesture; onInterceptTouchEvent sets it back to true at the next
     * event that is not ACTION_MOVE.
     */
    public boolean justEnableGesture = true;

    public PullToRefreshBase(final Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param mode    direction
     */
    public PullToRefreshBase(final Context context, final int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * Measures a loading layout before this view has been laid out, so its height can be used as
     * the pull threshold in init.
     */
    private void measureView(final View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so MATCH_PARENT or WRAP_CONTENT widths
        // leave the child to choose its own width.
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        final int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is kept exactly; MATCH_PARENT or WRAP_CONTENT (negative) lets
        // the child report its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * In MODE_BOTH either edge suffices; the intercept logic then checks the direction of motion
     * against the matching edge.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case MODE_PULL_FROM_END:
                return isReadyForPullEnd();
            case MODE_PULL_FROM_START:
                return isReadyForPullStart();
            case MODE_BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    /**
     * updateHeaderScroll
     *
     * @return scroll
     */
    private boolean updateHeaderScroll() {
        // Turns finger travel into a scroll offset, updates the label of the active loading layout
        // and switches between state 0 and 1 at the threshold.
        final int oldScrollY = getScrollY();
        int newScrollValue;
        if (MODE_PULL_FROM_END == currentMode) {
            // Pulling from the end only allows upward finger travel, which gives a positive
            // scroll.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / DRAG_FACTOR);
        } else {
            // Pulling from the start keeps only downward travel; for example initialMotionY 100
            // and lastMotionY 300 give min(-200, 0) / 2 = -100.
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / DRAG_FACTOR);
        }

        setHeaderScroll(newScrollValue);

        switch (currentMode) {
            case MODE_PULL_FROM_END:
                // Percentage of the threshold reached: with scroll -100 and headerHeight 80 this
                // is 125.
                footerLayout.setPullPreLabel(Math.abs(newScrollValue * 100 / headerHeight));
                break;
            case MODE_PULL_FROM_START:
                headerLayout.setPullPreLabel(Math.abs(newScrollValue * 100 / headerHeight));
                break;
            default:
                break;
        }

        // A zero offset never changes state, so returning to the start point keeps the current
        // label.
        if (newScrollValue != 0) {
            // Crossing the threshold switches to state 1; with headerHeight 80, an offset of -81
            // triggers releaseToRefresh while -80 does not.
            if (state == 0 && headerHeight < Math.abs(newScrollValue)) {
                state = 1;
                switch (currentMode) {
                    case MODE_PULL_FROM_END:
                        footerLayout.releaseToRefresh();
                        break;
                    case MODE_PULL_FROM_START:
                        headerLayout.releaseToRefresh();
                        break;
                    default:
                        break;
                }
                return true;
            }
            // Moving back to or inside the threshold returns to state 0 and restores the pull
            // prompt.
            if (state == 1 && headerHeight >= Math.abs(newScrollValue)) {
                state = 0;
                switch (currentMode) {
                    case MODE_PULL_FROM_END:
                        footerLayout.pullToRefresh();
                        break;
                    case MODE_PULL_FROM_START:
                        headerLayout.pullToRefresh();
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
        // Without a state change, true means the scroll position moved.
        return oldScrollY != newScrollValue;
    }

    public final boolean isPullingFromStart() {
        // True in every mode except MODE_PULL_FROM_END, including before currentMode is set in
        // MODE_BOTH.
        return currentMode != MODE_PULL_FROM_END;
    }

    /**
     * Returns this layout.
     *
     * @return View
     */
    public final View getAdapterView() {
        return this;
    }

    public final int getCurrentMode() {
        return currentMode;
    }

    public final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    public final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Returns whether the Refreshable View is currently scrolled to the start or not.
     *
     * @return true if the Refreshable View is currently scrolled to the start
     */
    public boolean isReadyForPullStart() {
        // A ListView is at the start only when item 0 is first visible and its top edge sits at 0;
        // any other view only needs scrollY of 0.
        if (null != refreshableView) {
            if (refreshableView instanceof ListView) {
                ListView lv = (ListView) refreshableView;
                final int first = lv.getFirstVisiblePosition();
                switch (first) {
                    case 0:
                        final View firstChild = lv.getChildAt(first);
                        if (firstChild == null) {
                            return false;
                        }
                        final int top = firstChild.getTop();
                        if (top == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    default:
                        return false;
                }
            } else {
                // With no child drawn yet, a first visible position of 0 still reports false.
                return !(refreshableView.getScrollY() != 0);
            }
        } else {
            return !(this.getScrollY() != 0);
        }
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // A negative scroll exposes the strip above the content, from scrollY to 0, which is
        // filled with paint before the children draw.
        if (this.getScrollY() < 0) {
            canvas.drawRect(0, this.getScrollY(), this.getWidth(), 0, paint);
        }
        super.dispatchDraw(canvas);
    }

    public final View getRefreshableView() {
        return refreshableView;
    }

    /**
     * Returns to state 0, ends any drag, resets both loading layouts and animates the scroll back
     * to 0.
     */
    public void resetState() {
        state = 0;
        isBeingDragged = false;
        if (null != headerLayout) {
            headerLayout.reset();
        }
        if (null != footerLayout) {
            footerLayout.reset();
        }
        smoothScrollTo(0);
    }

    public final boolean isRefreshingState() {
        return state == 2 || state == 3;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // Pull handling runs only when both gesture flags are set; otherwise the event goes to
        // LinearLayout unchanged.
        if (enableGesture && justEnableGesture) {
            if (!pullToRefreshEnabled) {
                return false;
            }
            // While refreshing with scrolling disabled, every event is taken so the content cannot
            // scroll; onTouchEvent then resets the state.
            if (isRefreshingState() && disableScrollingWhileRefreshing) {
                return true;
            }

            // I、如果是结束动作，本次不拦截
            switch (event.getAction()) {
                // An up or cancel ends any drag and lets the child receive it.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isBeingDragged = false;
                    return false;
            }

            // II、如果正在拉动且不是按下事件，本次消费事件
            if (event.getAction() != MotionEvent.ACTION_DOWN && isBeingDragged) {
                // Once a drag has started, every later move is claimed by this layout.
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (isReadyForPull()) {
                        final float y = event.getY();
                        final float dy = y - lastMotionY;
                        final float dx = event.getX() - initialMotionX;
                        final float absDy = Math.abs(dy);
                        final float absDx = Math.abs(dx);
                        if (absDy > touchSlop && absDy > absDx) {
                            if ((mode == MODE_PULL_FROM_START || mode == MODE_BOTH)
                                    && dy >= 0.0001f && isReadyForPullStart()) {
                                // Finger moving down at the start edge begins a pull from the
                                // start; lastMotionY is reset so the pull is measured from here.
                                lastMotionY = y;
                                isBeingDragged = true;
                                if (mode == MODE_BOTH) {
                                    currentMode = MODE_PULL_FROM_START;
                                }
                            } else if ((mode == MODE_PULL_FROM_END || mode == MODE_BOTH)
                                    && dy <= 0.0001f && isReadyForPullEnd()) {
                                // Finger moving up at the end edge begins a pull from the end.
                                lastMotionY = y;
                                isBeingDragged = true;
                                if (mode == MODE_BOTH) {
                                    currentMode = MODE_PULL_FROM_END;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Motion coordinates are recorded only when an edge is reachable; otherwise
                    // the earlier values stay.
                    if (isReadyForPull()) {
                        lastMotionY = initialMotionY = event.getY();
                        initialMotionX = event.getX();
                        isBeingDragged = false;
                    }
                    break;
                default:
                    break;
            }

            // True only once a move has started a drag, so the child keeps short or sideways
            // gestures.
            return isBeingDragged;
        } else {
            // A gesture turned off by setJustEnableGesture is turned back on by the next down, up
            // or cancel.
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                justEnableGesture = true;
            }
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (enableGesture && justEnableGesture) {
            // Returns false if Pull-to-Refresh is disabled. This allows
            // users to
            // temporarily disable Pull-to-Refresh.
            if (!pullToRefreshEnabled) {
                return false;
            }
            if (isRefreshingState() && disableScrollingWhileRefreshing) {
                // Touching the layout while a refresh is shown with scrolling disabled cancels the
                // refresh display and scrolls back.
                resetState();
                return true;
            }

            // I、边沿按下事件，本次不处理
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
                // A down flagged on a screen edge is left to others.
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isReadyForPull()) {
                        lastMotionY = initialMotionY = event.getY();
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (isBeingDragged) {
                        isBeingDragged = false;

                        // Releasing past the threshold with a listener shows the refreshing layout
                        // and notifies it; otherwise the layout springs back to 0.
                        if (state == 1 && null != refreshListener) {
                            setRefreshingInternal(true);
                            refreshListener.onRefresh();
                        } else {
                            smoothScrollTo(0);
                        }
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (isBeingDragged) {
                        // Each move of an active drag updates the scroll offset from the new
                        // finger Y.
                        lastMotionY = event.getY();
                        updateHeaderScroll();
                        return true;
                    }
                    break;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Any non-zero state, including a refresh in progress, is cleared.
     */
    public final void resetIfNotIdle() {
        if (state != 0) {
            resetState();
        }
    }

    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return disableScrollingWhileRefreshing;
    }

    /**
     * Add a View to the Content View.
     *
     * @param context Context
     * @param view    View
     */
    public void addRefreshableView(final Context context, final View view) {
        // Weight 1 with zero height lets the content take the space left between the loading
        // layouts.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Returns whether the View is scrolled to the end, so that the user can pull from the end.
     *
     * @return true if the View is currently in the correct state
     */
    public boolean isReadyForPullEnd() {
        if (null != refreshableView) {
            if (refreshableView instanceof WebView) {
                // A WebView is at the end once scrollY reaches the scaled content height minus the
                // view height: content 1000 at scale 1.5 in an 800 px view is at the end from
                // scrollY 700.
                WebView webView = (WebView) refreshableView;
                // A WebView is at the end once scrollY reaches the scaled contentHeight minus the
                // view height.
                if (webView.getScrollY() >= (Math.floor(webView.getContentHeight() * webView.getScale())
                        - webView.getHeight())) {
                    return true;
                }
                return false;
            }
            // Any other view counts as at the end whenever its scrollY is not negative.
            if (!(refreshableView.getScrollY() < 0)) {
                return true;
            }
            return false;
        } else {
            if (!(this.getScrollY() < 0)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Smoothly scrolls this layout to the given Y position.
     *
     * @param y target scroll Y
     */
    public final void smoothScrollTo(final int y) {
        // Stops the running animation first so two runnables never drive scrollY at once.
        if (null != currentSmoothScroll) {
            currentSmoothScroll.onSmoothScrollFinished();
        }
        // Already at the target, no animation is started.
        if (getScrollY() != y) {
            currentSmoothScroll = new SmoothScrollRunnable(handler, getScrollY(), y);
            handler.post(currentSmoothScroll);
        }
    }

    public final void refresh() {
        setRefreshing(true);
    }

    public final void setDisableScrollingWhileRefreshing(final boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    public void setEnableGesture(final boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    public final void setHeaderScroll(final int y) {
        // Scrolls the whole layout, moving header, content and footer together.
        scrollTo(0, y);
    }

    public void setJustEnableGesture(final boolean enableGesture) {
        this.justEnableGesture = enableGesture;
    }

    @Override
    public void setLongClickable(final boolean longClickable) {
        // Forwarded to the content view, so it needs a refreshable view set first.
        getRefreshableView().setLongClickable(longClickable);
    }

    public final void setOnRefreshListener(final OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullLabel(final String pullLabel) {
        if (null != headerLayout) {
            headerLayout.setPullLabel(pullLabel);
        }
        if (null != footerLayout) {
            footerLayout.setPullLabel(pullLabel);
        }
    }

    public final void setPullToRefreshEnabled(final boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    /**
     * @param webView
     */
    public void setRefreshableView(final WebView webView) {
        refreshableView = webView;
    }

    /**
     * Set the state of the Refreshable View. This will cause the View to reflect the new state.
     *
     * @param refreshing - New state for View
     */
    public final void setRefreshing(final boolean refreshing) {
        // Ignored while already refreshing; otherwise the loading layouts show refreshing and
        // state ends at 3, not the 2 set internally.
        if (!isRefreshingState()) {
            setRefreshingInternal(refreshing);
            state = 3;
        }
    }

    /**
     * set refresh internal
     *
     * @param refreshing
     */
    public void setRefreshingInternal(final boolean refreshing) {
        // Both existing loading layouts show the refreshing look, whichever direction was pulled.
        state = 2;
        if (null != headerLayout) {
            headerLayout.refreshing();
        }
        if (null != footerLayout) {
            footerLayout.refreshing();
        }
        if (refreshing) {
            // Scrolls by one headerHeight to reveal the header (negative) or the footer
            // (positive), which the negative padding hides.
            smoothScrollTo((currentMode == MODE_PULL_FROM_START) ? -headerHeight : headerHeight);
        }
    }

    public void setRefreshingLabel(final String refreshingLabel) {
        if (null != headerLayout) {
            headerLayout.setRefreshingLabel(refreshingLabel);
        }
        if (null != footerLayout) {
            footerLayout.setRefreshingLabel(refreshingLabel);
        }
    }

    public void setReleaseLabel(final String releaseLabel) {
        if (null != headerLayout) {
            headerLayout.setReleaseLabel(releaseLabel);
        }
        if (null != footerLayout) {
            footerLayout.setReleaseLabel(releaseLabel);
        }
    }

    private void init(final Context context, final AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.getTouchSlop();
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // The styled attribute at index 3 replaces the mode given to the constructor.
        if (a.hasValue(3)) {
            mode = a.getInteger(3, MODE_PULL_FROM_START);
        }
        final String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        final String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        final String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        // Create Loading Views ready for use later
        if ((mode == MODE_PULL_FROM_START) || (mode == MODE_BOTH)) {
            // The header is inserted at index 0 so it sits above any content added later.
            headerLayout = new LoadingLayout(context, DIRECTION_START, releaseLabel, pullLabel, refreshingLabel);
            addView(headerLayout, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Measured at once because no layout pass has run yet.
            measureView(headerLayout);
            headerHeight = headerLayout.getMeasuredHeight();
        }
        if ((mode == MODE_PULL_FROM_END) || (mode == MODE_BOTH)) {
            footerLayout = new LoadingLayout(context, DIRECTION_END, releaseLabel, pullLabel, refreshingLabel);
            addView(footerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            measureView(footerLayout);
            // When both loading layouts exist, headerHeight ends up as the footer's measured
            // height.
            headerHeight = footerLayout.getMeasuredHeight();
        }

        if (a.hasValue(2)) {
            final int color = a.getColor(2, Color.BLACK);
            if (null != headerLayout) {
                headerLayout.setTextColor(color);
            }
            if (null != footerLayout) {
                footerLayout.setTextColor(color);
            }
        }

        // Both background attributes call setBackgroundResource; index 0 is applied last, so it
        // wins when both are present.
        if (a.hasValue(1)) {
            setBackgroundResource(a.getResourceId(1, -1));
        }
        if (a.hasValue(0)) {
            setBackgroundResource(a.getResourceId(0, -1));
        }
        a.recycle();
        // Hide Loading Views // padding
        switch (mode) {
            // Negative padding equal to headerHeight pushes each loading layout outside the
            // visible area until the layout is scrolled.
            case MODE_BOTH:
                setPadding(0, -headerHeight, 0, -headerHeight);
                break;
            case MODE_PULL_FROM_END:
                setPadding(0, 0, 0, -headerHeight);
                break;
            default:
                setPadding(0, -headerHeight, 0, 0);
                break;
        }
        // If we're not using MODE_BOTH, then just set the current Mode
        if (mode != MODE_BOTH) {
            // In MODE_BOTH currentMode is left for onInterceptTouchEvent to choose per drag.
            currentMode = mode;
        }
        paint = new Paint();
        // Opaque fill used by dispatchDraw for the area exposed above the content.
        paint.setARGB(255, 238, 238, 238);
    }

    public final class SmoothScrollRunnable implements Runnable {
        /**
         * Each frame is posted 16 ms after the last, so an animation lasting 190 ms runs about
         * twelve frames.
         */
        public static final int ANIMATION_DURATION = 190;// ms
        public static final int FRAME_DELAY_MS = 16;
        public final int startY;
        public final int endY;
        public final Handler handler;
        /**
         * -1 until the first run, which only records the start time.
         */
        public long startTime = -1;
        public int currentY = -1;
        public final Interpolator interpolator;
        /**
         * Cleared by onSmoothScrollFinished so a run already queued or in progress posts no
         * further frame.
         */
        public boolean continueRunning = true;

        public SmoothScrollRunnable(final Handler handler, final int y1, final int y2) {
            this.handler = handler;
            this.startY = y1;
            this.endY = y2;
            interpolator = new AccelerateDecelerateInterpolator();
        }

        public void onSmoothScrollFinished() {
            continueRunning = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Only set startTime on the first run, else calculate the Y delta
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Normalized progress in [0, 1000]
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / ANIMATION_DURATION;
                // Elapsed time is mapped to 0 to 1000 and clamped, so late frames land exactly on
                // the target.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                // With startY -80, endY 0 and 95 ms elapsed, progress 500 gives interpolation 0.5,
                // deltaY -40 and currentY -40.
                final int deltaY = Math.round((startY - endY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                this.currentY = startY - deltaY;
                setHeaderScroll(currentY);
            }

            // If we're not at the target Y, keep going...
            if (continueRunning && endY != currentY) {
                // Frames repeat until currentY equals endY, which progress 1000 guarantees because
                // the interpolation there is 1.
                handler.postDelayed(this, FRAME_DELAY_MS);
            }
        }
    }

    /**
     * Simple Listener notified when the user has scrolled to the end.
     */
    public interface OnLastItemVisibleListener {

        /**
         * Called when the User has scrolled to the end of the list
         */
        void onLastItemVisible();
    }

    /**
     * Simple Listener to listen for any callbacks to Refresh.
     */
    public interface OnRefreshListener {

        /**
         * onRefresh
         */
        void onRefresh();
    }
}
