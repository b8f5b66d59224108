/*
 * Shows a bookshelf header (a banner, a recommended book or an ad) above a scrollable shelf view,
 * and lets the user pull that header into view. The header is hidden by a negative top padding
 * equal to its height, so revealing it means scrolling this layout to a negative Y; ScrollRunnable
 * animates that scroll on the shared handler. The update methods pick which header content is
 * visible, then call enableHeader or disableHeader to set the padding, the pull-enabled flag and
 * the refresh state. onInterceptTouchEvent decides when a downward drag at the top of the shelf
 * takes over the gesture, and pullEvent turns finger travel into scroll. On release the header
 * either opens fully and onRefresh is called, or it collapses. A global layout listener re-applies
 * the padding whenever the header's height changes.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import adconfig.AdConfigRepository;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem;
import com.torbedor.read.kt.statistic.model.BannerEventModels;

import java.util.List;

import dialog.RecommendInfo;

import app.bookshelf.BookShelfAdController;
import app.bookshelf.BookShelfManager;
import app.bookshelf.BookShelfRecommendHolder;

import quamevo.QuameVoManager;

import app.shelf.ShelfView;
import shelf.ShelfState;

public class BookShelfPullLayout extends LinearLayout {

    public static final int STATE_MANUAL_REFRESHING = 3;

    public static final int MODE_PULL_DOWN_TO_REFRESH = 1;

    public static final int MODE_PULL_UP_TO_REFRESH = 2;

    public static final int MODE_BOTH = 3;

    public static final int HEADER_NONE = 0;

    public static final int HEADER_BANNER = 1;

    public static final int HEADER_RECOMMEND = 2;

    public static final int HEADER_QUESTIONNAIRE = 3;

    /**
     * Same divisor that pullEvent applies to finger travel: a 300 px drag scrolls the layout 150
     * px.
     */
    public static final float FRICTION = 2.0F;

    public static final int STATE_PULL_TO_REFRESH = 0;

    public static final int STATE_RELEASE_TO_REFRESH = 1;

    public static final int STATE_REFRESHING = 2;

    public BookShelfRecommendHolder recommendHolder;

    /**
     * Direction in effect for the current pull: 1 for down, 2 for up. When mode is 3,
     * onInterceptTouchEvent chooses it as a drag starts.
     */
    public int currentMode;

    public View refreshableView;

    /**
     * Header's measured height plus its top and bottom margins, set by layoutHeader. Used as the
     * negative padding and as the fully open scroll distance.
     */
    public int headerHeight;

    public OnRefreshListener onRefreshListener;

    /**
     * Y of the latest counted move. pullEvent measures the pull from initialMotionY to this value.
     */
    public float lastMotionY;

    public int touchSlop;

    public ScrollRunnable scrollRunnable;

    public Paint paint;

    public BannerLayout bannerLayout;

    public FrameLayout bookShelfHeader;

    public ViewGroup recommendLayout;

    public BookShelfAdController adController;

    /**
     * Y where the pull gesture went down. It is the fixed origin of the offset computed by
     * pullEvent.
     */
    public float initialMotionY;

    public View.OnClickListener onForceRecommendCloseListener;

    public float lastMotionX;

    /**
     * Running total for exceedsTouchSlop. It is reset on each ACTION_DOWN seen while refreshing
     * and whenever the slop is crossed.
     */
    public int touchMoveDistance;

    /**
     * Reference Y for detecting an upward swipe while the header is open.
     */
    public int lastTouchY;

    public boolean isBeingDragged = false;

    /**
     * Refresh state: 0 pull-to-refresh, 1 release-to-refresh, 2 refreshing after a gesture or an
     * internal call, 3 refreshing started through setRefreshing.
     */
    public int state = 0;

    /**
     * Allowed pull directions: 1 down, 2 up, 3 both. Nothing in this class changes it from 1.
     */
    public int mode = 1;

    public boolean disableScrollingWhileRefreshing = true;

    public boolean pullToRefreshEnabled = true;

    /**
     * Created on the constructing thread, normally the UI thread, so the scroll frames it runs may
     * touch views.
     */
    public final Handler handler = new Handler();

    public boolean gestureEnabled = true;

    /**
     * One-shot gesture switch. The next non-move event through onInterceptTouchEvent sets it back
     * to true.
     */
    public boolean justGestureEnabled = true;

    /**
     * Display width minus twice the dp_20 dimension; for example 1080 px with a 40 px dimension
     * gives 1000.
     */
    public int contentWidth = (int) (DeviceInfor.DisplayWidth() - getContext().getResources().getDimension(R.dimen.dp_20) * 2.0F);

    /**
     * True while a ScrollRunnable animates. Both touch handlers then consume every event, so
     * children get no touches mid-animation.
     */
    public boolean interceptInnerScroll = false;

    /**
     * One of the HEADER_ constants, naming the content the last update chose for the header.
     */
    public int headerType = 0;

    public interface OnHeaderListener {
        void onHeaderChanged();
    }

    public interface OnRefreshListener {
        void onRefreshComplete();

        void onRefresh();
    }

    public BookShelfPullLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BookShelfPullLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // The header stacks above the view added by addRefreshableView.
        setOrientation(LinearLayout.VERTICAL);
        // Platform slop used to tell a deliberate vertical drag from jitter.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Added first so it sits at the top.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_pull_active_layout, this, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bookShelfHeader = (FrameLayout) findViewById(R.id.fl_bookshelf_header);
        // The header starts hidden until update calls show it.
        bookShelfHeader.setVisibility(View.GONE);
        recommendLayout = (ViewGroup) findViewById(R.id.cl_bookshelf_recommend);
        bannerLayout = (BannerLayout) findViewById(R.id.active_content);
        recommendHolder = BookShelfRecommendHolder.create(this);
        // The ad controller exists only when bookshelf ads are allowed at construction, so later
        // uses check it for null.
        if (AdConfigRepository.Companion.canShowBookshelfAd()) {
            adController = new BookShelfAdController(this);
            adController.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the ad collapses the header, removes its padding and turns pulling
                    // off before hiding the header and the ad.
                    disableHeader();
                    bookShelfHeader.setVisibility(View.GONE);
                    adController.hide();
                }
            });
        }
        // Re-lays out the header only when its measured height actually changes. The padding and
        // scroll are then not reset on every layout pass.
        bookShelfHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int layoutCount = 0;
            public int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                // Skip until the header has been measured for the first time
                if (lastHeight == -1 && bookShelfHeader.getMeasuredHeight() == 0) {
                    return;
                }
                // lastHeight is updated after layoutHeader, so the next pass with the same height
                // is skipped.
                if (bookShelfHeader.getMeasuredHeight() != lastHeight) {
                    layoutHeader();
                    lastHeight = bookShelfHeader.getMeasuredHeight();
                    LOG.log("viewTreeObserver: headerHeight=" + headerHeight + ", n=" + ++layoutCount);
                }
            }
        });
        recommendHolder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close icon acts; clicks anywhere else in the recommend card are ignored
                // here.
                if (view.getId() == R.id.iv_recommend_close) {
                    disableHeader();
                    bookShelfHeader.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.GONE);
                    if (onForceRecommendCloseListener != null) {
                        onForceRecommendCloseListener.onClick(view);
                    }
                }
            }
        });
        // With mode at 1, currentMode starts as 1 (pull down).
        if (mode != 3) {
            currentMode = mode;
        }
        paint = new Paint();
        paint.setARGB(255, 238, 238, 238);
    }

    private boolean canChildScrollUp() {
        if (refreshableView == null) {
            return false;
        }
        return ViewCompat.canScrollVertically(refreshableView, -1);
    }

    /**
     * Turns pulling off, returns the state to 0 and collapses the scroll. It also clears the
     * negative padding so shelf content is not shifted up by headerHeight once the header is gone.
     */
    private void disableHeader() {
        setPullToRefreshEnabled(false);
        resetHeader();
        setPadding(0, 0, 0, 0);
    }

    /**
     * Whether the shelf is at the edge that matches the allowed direction: top for mode 1, bottom
     * for mode 2, either for mode 3.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case 1:
                return isFirstItemVisible();
            case 2:
                return isLastItemVisible();
            case 3:
                return isLastItemVisible() || isFirstItemVisible();
            default:
                return false;
        }
    }

    /**
     * Maps finger travel to scroll at half speed and flips between states 0 and 1 around half the
     * header height. Returns true when the state or the scroll changed. For example, down at 100
     * and now at 400 gives min(-300, 0) / 2 = -150.
     */
    private boolean pullEvent() {
        int scrollY = getScrollY();
        int newScrollY;
        if (currentMode != 2) {
            newScrollY = Math.round(Math.min(initialMotionY - lastMotionY, 0.0F) / 2.0F);
        } else {
            newScrollY = Math.round(Math.max(initialMotionY - lastMotionY, 0.0F) / 2.0F);
        }
        setHeaderScroll(newScrollY);
        if (newScrollY != 0) {
            // With headerHeight 200, a pull past 100 px enters release-to-refresh. Pulling back to
            // 100 px or less returns to state 0.
            if (state == 0 && headerHeight / 2 < Math.abs(newScrollY)) {
                state = 1;
                return true;
            }
            if (state == 1 && headerHeight / 2 >= Math.abs(newScrollY)) {
                state = 0;
                return true;
            }
        }
        // Reports a change when the new scroll differs from the one before this move.
        return scrollY != newScrollY;
    }

    /**
     * Hides the header behind its height as top padding, if that is not already set, and enables
     * pulling. startRefreshing then animates the header fully open, unless a refresh state is
     * already active.
     */
    private void enableHeader() {
        if (mode == 1 && getPaddingTop() != -headerHeight) {
            setPadding(0, -headerHeight, 0, 0);
        }
        setPullToRefreshEnabled(true);
        startRefreshing();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        getScrollY();
        super.dispatchDraw(canvas);
    }

    public void updateHeaderVisibility() {
        if (bookShelfHeader == null) {
            return;
        }
        if (bookShelfHeader.getVisibility() == View.GONE) {
            disableHeader();
        } else {
            enableHeader();
        }
    }

    /**
     * Runs only when the shelf is at its pull edge. For mode 1 the top padding becomes minus the
     * header's full height. The scroll is then re-aimed so an open header stays open at its new
     * height and a closed one stays closed.
     */
    public void layoutHeader() {
        if (isReadyForPull()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bookShelfHeader.getLayoutParams();
            // For example, measured 180 plus margins 10 and 10 gives a 200 px header and a top
            // padding of -200.
            int height = bookShelfHeader.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            headerHeight = height;
            switch (mode) {
                case 2:
                    setPadding(0, 0, 0, -height);
                    break;
                case 3:
                    setPadding(0, -height, 0, -height);
                    break;
                default:
                    setPadding(0, -height, 0, 0);
                    break;
            }
            if (isRefreshingOrDone()) {
                smoothScrollTo(currentMode == 1 ? -headerHeight : headerHeight);
            } else {
                smoothScrollTo(0);
            }
        }
    }

    public FrameLayout getBookShelfHeader() {
        return bookShelfHeader;
    }

    public final int getCurrentMode() {
        return currentMode;
    }

    /**
     * Positive when the header is revealed: scrollY -200 reads as 200.
     */
    public int getCurrentOffset() {
        return -getScrollY();
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    public final int getMode() {
        return mode;
    }

    public final View getRefreshableView() {
        return refreshableView;
    }

    /**
     * True for states 2 and 3, both of which mean the header is held open.
     */
    public final boolean isRefreshingOrDone() {
        return state == 2 || state == 3;
    }

    /**
     * Opens the header with animation and ends in state 3.
     */
    public final void startRefreshing() {
        setRefreshing(true);
    }

    /**
     * With no refreshable view, falls back to this layout's own scroll being at 0.
     */
    public boolean isFirstItemVisible() {
        if (refreshableView == null) {
            return getScrollY() == 0;
        }
        // A ListView is at the top only if row 0 is visible and its top edge is exactly at 0, not
        // merely partly shown.
        if (refreshableView instanceof ListView) {
            ListView listView = (ListView) refreshableView;
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            if (firstVisiblePosition != 0) {
                return false;
            }
            View childAt = listView.getChildAt(firstVisiblePosition);
            if (childAt != null) {
                return childAt.getTop() == 0;
            }
            return false;
        }
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * Returns true to take the gesture from the shelf once a vertical pull has started at the
     * allowed edge.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptInnerScroll) {
            return true;
        }
        if (gestureEnabled && justGestureEnabled) {
            if (!pullToRefreshEnabled) {
                return false;
            }
            // While the header is held open, an upward swipe past the slop collapses it and takes
            // the gesture. Other events go to the default handling.
            if (isRefreshingOrDone() && disableScrollingWhileRefreshing) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchY = (int) event.getY();
                    touchMoveDistance = 0;
                }
                // Each event adds its offset above lastTouchY, so sustained upward movement
                // crosses the slop. A downward finger subtracts.
                if (exceedsTouchSlop((int) (lastTouchY - event.getY()))) {
                    resetHeader();
                    lastTouchY = (int) event.getY();
                    return true;
                }
                return super.onInterceptTouchEvent(event);
            }
            int action = event.getAction();
            // Raw action codes: 0 down, 1 up, 2 move, 3 cancel. Up and cancel end any drag and
            // release interception.
            if (action != 3 && action != 1) {
                if (action != 0 && isBeingDragged) {
                    return true;
                }
                if (action != 0) {
                    if (action == 2 && isReadyForPull()) {
                        float y = event.getY();
                        float deltaY = y - lastMotionY;
                        float absDeltaY = Math.abs(deltaY);
                        float absDeltaX = Math.abs(event.getX() - lastMotionX);
                        // A move starts a drag only when it is longer than the slop and more
                        // vertical than horizontal.
                        if (absDeltaY > touchSlop && absDeltaY > absDeltaX) {
                            if ((mode == 1 || mode == 3) && deltaY >= 0.0001F && isFirstItemVisible()) {
                                // lastMotionY jumps to the current Y, but initialMotionY keeps the
                                // down position, so the slop distance already counts toward the
                                // pull.
                                lastMotionY = y;
                                isBeingDragged = true;
                                if (mode == 3) {
                                    currentMode = 1;
                                }
                            } else if ((mode == 2 || mode == 3) && deltaY <= 0.0001F && isLastItemVisible()) {
                                lastMotionY = y;
                                isBeingDragged = true;
                                if (mode == 3) {
                                    currentMode = 2;
                                }
                            }
                        }
                    }
                } else if (isReadyForPull()) {
                    // The down position is recorded only if the shelf is already at its pull edge.
                    // A drag cannot start from a down taken mid-list.
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    isBeingDragged = false;
                }
                return isBeingDragged;
            }
            isBeingDragged = false;
            return false;
        }
        // With gestures off, the flag resets on any non-move event, so setJustEnableGesture(false)
        // lasts only for the rest of the current move stream.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            justGestureEnabled = true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Follows up the drag started in onInterceptTouchEvent: moves update the scroll, and up or
     * cancel decides between refresh and collapse.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (interceptInnerScroll) {
            return true;
        }
        if (gestureEnabled && justGestureEnabled) {
            if (!pullToRefreshEnabled) {
                return false;
            }
            // While the header is held open, touches that reach this layout get default handling
            // and do not pull.
            if (isRefreshingOrDone() && disableScrollingWhileRefreshing) {
                return super.onTouchEvent(event);
            }
            // Downs touching a screen edge are not treated as the start of a pull.
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
                return false;
            }
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // Moves that arrive without an active drag are not consumed.
                        if (isBeingDragged) {
                            lastMotionY = event.getY();
                            pullEvent();
                            return true;
                        }
                        return false;
                    }
                    if (action != 3) {
                        return false;
                    }
                }
                // Up (1) and cancel (3) both reach here. Consuming them ends the drag.
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Released past half the header: the header opens fully in state 2 and the
                    // listener is told to refresh. onRefreshListener must be set by then.
                    // Otherwise the header animates closed.
                    if (state == 1) {
                        setRefreshingInternal(true);
                        onRefreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
            } else if (isReadyForPull()) {
                lastMotionY = initialMotionY = event.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        this.disableScrollingWhileRefreshing = disable;
    }

    public void setEnableGesture(boolean enable) {
        this.gestureEnabled = enable;
    }

    /**
     * Negative values reveal the header above the content; positive values reveal space below it.
     */
    public final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    public void setInterceptInnerScroll(boolean intercept) {
        this.interceptInnerScroll = intercept;
    }

    public void setJustEnableGesture(boolean enable) {
        this.justGestureEnabled = enable;
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Forwards to the refreshable view, so setRefreshView must have been called first.
        getRefreshableView().setLongClickable(longClickable);
    }

    public void setOnForceRecommendCloseListener(View.OnClickListener listener) {
        this.onForceRecommendCloseListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public void setRefreshView(View view) {
        this.refreshableView = view;
    }

    /**
     * Does nothing while states 2 or 3 are active. Otherwise the state passes through 2 and ends
     * at 3.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshingOrDone()) {
            setRefreshingInternal(doScroll);
            state = 3;
        }
    }

    public void setRefreshingInternal(boolean doScroll) {
        // The state becomes refreshing even when doScroll is false; only the scroll depends on doScroll.
        state = 2;
        if (doScroll) {
            smoothScrollTo(currentMode == 1 ? -headerHeight : headerHeight);
        }
    }

    /**
     * Runs the banner's autoplay and records a content-shown event only when shown with a visible
     * banner. Any other case stops autoplay.
     */
    public void setVisible(boolean visible) {
        if (bookShelfHeader != null) {
            if (visible && bannerLayout.getVisibility() == View.VISIBLE) {
                bannerLayout.setAutoPlay(true);
                bannerLayout.startAutoPlay();
                BannerEventModels.trackBookShelfBannerEvent("get_bookshelf_content", bannerLayout.getCurrentData(),
                        bannerLayout.getCurrentPosition());
            } else {
                bannerLayout.setAutoPlay(false);
                bannerLayout.stopAutoPlay();
            }
        }
    }

    /**
     * Collapses the header from any non-idle state, including release-to-refresh.
     */
    public final void onRefreshComplete() {
        if (state != 0) {
            resetHeader();
        }
    }

    /**
     * Clears the state and any drag, then animates back to scroll 0, which hides a pull-down
     * header.
     */
    public void resetHeader() {
        state = 0;
        isBeingDragged = false;
        smoothScrollTo(0);
    }

    /**
     * With no refreshable view, falls back to this layout not being scrolled above 0.
     */
    public boolean isLastItemVisible() {
        if (refreshableView == null) {
            return getScrollY() >= 0;
        }
        if (refreshableView instanceof WebView) {
            WebView webView = (WebView) refreshableView;
            // At the bottom when scrollY reaches the scaled content height minus the view height;
            // for example 3000 × 1.0 − 800 means scrollY ≥ 2200.
            return webView.getScrollY() >= Math.floor(webView.getContentHeight() * webView.getScale()) - webView.getHeight();
        }
        return !refreshableView.canScrollVertically(1);
    }

    public boolean isBannerState() {
        return headerType == 1;
    }

    /**
     * Header content is shown only when BookShelfManager reports the shelf as all normal.
     */
    public boolean isBookShelfAllNormal() {
        return BookShelfManager.getInstance().isAllNormal();
    }

    public final boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public boolean isQuestionnaireState() {
        return headerType == 3;
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return disableScrollingWhileRefreshing;
    }

    public boolean isRecommendState() {
        return headerType == 2;
    }

    // Accumulates the vertical movement and reports once it passes the touch slop
    private boolean exceedsTouchSlop(int dy) {
        // The slop is reread from ViewConfiguration on each call rather than taken from touchSlop.
        touchMoveDistance += dy;
        if (touchMoveDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            touchMoveDistance = 0;
            return true;
        }
        return false;
    }

    public final boolean isPullDownMode() {
        return currentMode != 2;
    }

    /**
     * Fills the height left below the header with zero height and weight 1. It does not set
     * refreshableView; that comes from setRefreshView.
     */
    public void addRefreshableView(Context context, View view) {
        addView(view, new LinearLayout.LayoutParams(-1, 0, 1.0F));
    }

    public final void smoothScrollTo(int y) {
        // Only one animation drives the scroll; the running one is cancelled first. If already at
        // y, no animation starts; a cancelled one still has its touch blocking cleared and the
        // grid refreshed.
        if (scrollRunnable != null) {
            boolean cancelledMidRun = scrollRunnable.continueRunning && scrollRunnable.startTime != -1L
                    && scrollRunnable.currentY != scrollRunnable.scrollToY;
            scrollRunnable.stop();
            if (cancelledMidRun && getScrollY() == y) {
                ((ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID)).updateOffsets(true);
                interceptInnerScroll = false;
            }
        }
        if (getScrollY() != y) {
            // Each new animation starts from the current scroll, so a collapse cut off midway
            // continues smoothly from where it stopped.
            scrollRunnable = new ScrollRunnable(handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    /**
     * When bookshelf ads are allowed, the ad header takes priority and the recommend book is
     * ignored. Otherwise a non-null book shows the recommend card, and a null book or missing
     * recommend layout falls back to the banner. Header content changes only while the shelf is
     * all normal.
     */
    public void updateRecommend(RecommendBook recommendBook, boolean autoPlay) {
        if (AdConfigRepository.Companion.canShowBookshelfAd()) {
            headerType = 3;
            if (isBookShelfAllNormal()) {
                recommendLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                if (adController != null) {
                    // closed is cleared before canShow is asked, so an ad closed earlier can be
                    // offered again.
                    adController.closed = false;
                    if (adController.canShow()) {
                        adController.show();
                        enableHeader();
                    } else {
                        bookShelfHeader.setVisibility(View.GONE);
                        adController.hide();
                        disableHeader();
                    }
                }
            }
            return;
        }
        if (recommendLayout == null) {
            updateBanner(autoPlay);
            return;
        }
        if (recommendBook == null) {
            recommendLayout.setVisibility(View.GONE);
            updateBanner(autoPlay);
        } else {
            headerType = 2;
            // The card is rebound and the header reopened only for a book different from the one
            // shown. headerType is 2 even when nothing changes.
            if (isBookShelfAllNormal() && recommendHolder.isDifferentBook(recommendBook)) {
                bookShelfHeader.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);
                recommendHolder.bind(recommendBook);
                enableHeader();
            }
        }
    }

    /**
     * Shows the banner when QuameVoManager has items for argument 1 and the shelf is all normal.
     * Otherwise it marks no header.
     */
    public void updateBanner(boolean autoPlay) {
        if (bannerLayout == null) {
            headerType = 0;
            return;
        }
        List<SysaLinLocalDataItem> list = QuameVoManager.INSTANCE.bannerItems(1);
        if (isBookShelfAllNormal() && list != null && list.size() > 0) {
            headerType = 1;
            bookShelfHeader.setVisibility(View.VISIBLE);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setDatas(list);
            if (autoPlay) {
                // autoPlay starts autoplay 100 ms later.
                bannerLayout.startAutoPlay(100);
            } else {
                bannerLayout.stopAutoPlay();
            }
            enableHeader();
        } else {
            headerType = 0;
            // Collapses only a header that is currently visible, which also removes a recommend
            // header left over from an earlier update.
            if (bookShelfHeader.getVisibility() == View.VISIBLE) {
                bookShelfHeader.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                disableHeader();
            }
        }
    }

    /**
     * Editing, dragging or filtering hides the header. Returning to normal edit and view states
     * makes the ad header visible again if it can show. Any other pair of states changes only the
     * grid offsets.
     */
    public void onEditStateChanged(ShelfView.EditMode editMode, ShelfState.ViewState filterMode) {
        if (editMode == ShelfView.EditMode.Edit_Normal || editMode == ShelfView.EditMode.Eidt_Drag
                || filterMode == ShelfState.ViewState.Filter) {
            bookShelfHeader.setVisibility(View.GONE);
            disableHeader();
        } else if (editMode == ShelfView.EditMode.Normal && filterMode == ShelfState.ViewState.Normal) {
            if (AdConfigRepository.Companion.canShowBookshelfAd()) {
                if (adController != null && adController.canShow()) {
                    bookShelfHeader.setVisibility(View.VISIBLE);
                }
            }
            // Runs even when the header stays gone: it re-enables pulling and starts the open
            // animation.
            enableHeader();
        }
        ((ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID)).updateOffsets(true);
    }

    private void measureView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
    }

    public final View getAdapterView() {
        return this;
    }

    @Deprecated
    public void setActiveBean(RecommendInfo activeBean) {
    }

    /**
     * Animates the layout's vertical scroll from scrollFromY to scrollToY over 190 ms, one step
     * every 16 ms. Touches are blocked while it runs, and the grid's offsets are updated when it
     * ends.
     */
    public final class ScrollRunnable implements Runnable {

        public static final int ANIMATION_DURATION_MS = 190;

        public static final int ANIMATION_DELAY_MS = 16;
        public boolean continueRunning = true;
        public long startTime = -1L;
        /**
         * Last scroll applied. It stays -1 until the second frame, because the first frame only
         * records the start time.
         */
        public int currentY = -1;
        public final Handler handler;
        public final int scrollFromY;
        public final int scrollToY;
        public final Interpolator interpolator;

        public ScrollRunnable(Handler handler, int fromY, int toY) {
            this.handler = handler;
            this.scrollFromY = fromY;
            this.scrollToY = toY;
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        public void stop() {
            this.continueRunning = false;
            this.handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // The first run marks the start and blocks touches, without moving.
            if (this.startTime == -1L) {
                this.startTime = System.currentTimeMillis();
                interceptInnerScroll = true;
            } else {
                // Elapsed time becomes 0–1000 thousandths of the 190 ms run; for example 95 ms
                // gives 500. Animating 0 to -200, interpolation 0.5 gives deltaY 100, so currentY
                // is -100.
                long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / 190L, 1000L), 0L);
                int deltaY = Math.round((this.scrollFromY - this.scrollToY) * this.interpolator.getInterpolation(normalizedTime / 1000.0F));
                this.currentY = this.scrollFromY - deltaY;
                LOG.log("viewTreeObserver: currentY = " + this.currentY);
                setHeaderScroll(this.currentY);
                // Any frame that lands at or above 0 calls the listener, so onRefreshListener must
                // be set before any animation runs.
                if (this.currentY <= 0) {
                    onRefreshListener.onRefreshComplete();
                }
            }
            // Posts again until the target is reached or stop() was called. The last frame
            // refreshes the grid offsets and unblocks touches.
            if (this.continueRunning && this.scrollToY != this.currentY) {
                this.handler.postDelayed(this, 16L);
            } else {
                ((ViewGridBookShelf) findViewById(R.id.bookShelf_GridShelf_ID)).updateOffsets(true);
                interceptInnerScroll = false;
            }
        }
    }
}
