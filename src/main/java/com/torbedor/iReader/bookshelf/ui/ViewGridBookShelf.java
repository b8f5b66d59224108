package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickEditEventModel;
import com.torbedor.read.kt.statistic.model.EnterBookshelfEditEventModel;

import app.region.NotchUtil;

import dialog.BookHolder;

import com.torbedor.iReader.bookshelf.ui.BookCoverDrawable;
import app.bookshelf.BookShelfManager;
import shelfcore.ShelfAdapter;

import app.shelf.ShelfView;
import shelf.ShelfState;

import li.StatisticsTracker;

import listener.BgAnimationListener;
import v9.BookImageCallback;
import v9.IntActionListener;
import v9.IntEventCallback;
import v9.IntValueHolder;
import v9.IntListener;
import v9.IntTripleCallback;
import v9.SimpleActionCallback;
import v9.StatusCallback;
import v9.TouchCallback;
import v9.TouchListener;

/**
 * Besides the grid itself, IntActionListener lets another view replay a stored release:
 * onAction(2) feeds pendingEvent to handleDragOnShelf.
 */
public class ViewGridBookShelf extends AbsViewGridBookShelf implements IntActionListener {

    public static final int ROW_TOP = 0;
    public static final int ROW_BOTTOM = 1;

    public static final int ROWS_PER_DOCK = 1;

    /**
     * Resource id read from index 1 of the BookShelfView styleable in initAttributes; it stays 0
     * with the one-argument constructor, which skips initAttributes.
     */
    public int dockResId;
    public BookHolder dragItem;
    /**
     * Drawn by drawDock at full view width and its own intrinsic height; it stays null until
     * loadDrawables succeeds, and drawDock checks for that.
     */
    public Drawable dockDrawable;
    /**
     * Background band drawn by drawCenterLayer, sized to the view width and layerHeight.
     */
    public Drawable centerDrawable;
    /**
     * Cached intrinsic height of dockDrawable, used for its bounds in drawDock and in the row
     * arithmetic of onDraw.
     */
    public int dockHeight;
    /**
     * Set by startDrag for a book handed in from another view; while true handleDragToGrid returns
     * at once and handleDragOnShelf only stores a copy of the event in pendingEvent.
     */
    public boolean dragFromOutside;
    /**
     * True when the lifted cell is a folder. A folder is never dropped onto another cover:
     * handleDragUp sends it back to its slot and handleDragMove drops the hover, while
     * reorderWithType looks its shelf order up by class name instead of by id.
     */
    public boolean draggingFolder;
    /**
     * Told after each shelf change in this class so the owner can reload; see notifyShelfChanged.
     */
    public SimpleActionCallback notifyListener;
    /**
     * While true, updateOffsets and playIdleAnimation do nothing; resetDrag clears it at the start
     * of each long press.
     */
    public boolean guideMode;
    /**
     * Copy of a release event kept for a later onAction(2). It is taken with MotionEvent.obtain
     * because the framework reuses the event it dispatched, and resetDrag recycles the copy.
     */
    public MotionEvent pendingEvent;
    /**
     * Called after every dispatchDraw, once all children have been drawn.
     */
    public DrawCompleteListener drawCompleteListener;
    /**
     * -1 until the first onDraw sets it to one content height, BookImageView.CONTENT_HEIGHT.
     */
    public int layerHeight = -1;
    /**
     * Offset from resources subtracted from a row's bottom when onDraw places the dock.
     */
    public int dockYOffset = 0;
    /**
     * Adapter position of the cover currently highlighted as a drop target, or -1 when none;
     * clearPressedItem unhighlights that cell and resets this to -1.
     */
    public int hoverPosition = -1;
    //0:hover bookImageView
    //1:on gap
    public int touchState = -1;
    /**
     * Scale the next drag-view animation starts from: dragAnimationListener sets 1.1 after codes
     * 10 and 13 and 1.0 after code 14, and resetDrag restores 1.0.
     */
    public float dragScale = 1.0F;
    /**
     * Height of the top bar from resources; updateOffsets subtracts it twice from the display
     * height to place the lower auto-scroll edge.
     */
    public float topHeight = APP.getResources().getDimension(R.dimen.default_public_top_hei);
    /**
     * Makes moveOutOfFolder write a handed-in book onto the shelf at most once per drag: startDrag
     * clears it and moveOutOfFolder sets it right after its writes.
     */
    public boolean movedOutOfFolder = false;
    // Touch and drag state of the grid's own gesture handling.
    public float touchX;
    /**
     * Finger y in the list's own coordinates; getMoveY adds the list's window top back to get the
     * y the drag view works in.
     */
    public float touchY;
    /**
     * Previous finger y kept by onTouchEvent; together with lastEventTime it gives handleDragMove
     * the finger's speed.
     */
    public float lastTouchY;
    public long lastEventTime;
    /**
     * Cleared at the end of each gesture; while true a touch is handed straight to the list's own
     * scrolling after any pending press is cancelled.
     */
    public boolean scrollIntercepted;
    /**
     * True while longPressRunnable is posted on the application handler; every cancel path removes
     * it from that same handler and clears this flag.
     */
    public boolean longPressPending;
    /**
     * True from a down on a book until the finger leaves the touch slop, the long press enters
     * edit mode, or the gesture ends; a release while it is still true counts as a tap.
     */
    public boolean clickPending;
    /**
     * Set by dragAnimationListener: false while a drag-view animation runs (action 1) and true
     * once one ends (action 2). Both move handlers and both reorder methods ignore input while it
     * is false, so a cover still flying is never reordered.
     */
    public boolean dragReady;
    /**
     * Cleared by reorderTo and reorderWithType before they write, and set back to true by
     * resetDrag; while false the move handlers still schedule auto-scroll but stop there.
     */
    public boolean reorderEnabled;
    /**
     * True while autoScrollRunnable keeps rescheduling itself; handleDragMove returns at once and
     * handleDragToGrid skips hit testing during that time, because the cells are moving under the
     * finger.
     */
    public boolean autoScrolling;
    // Cleared by the shelf once the grid has drawn after a book left the shelf.
    public boolean firstDrawPending;
    /**
     * Position where the lifted item started; used to hide and later find its original cell, by
     * notifyBookLongClick, and to tell whether the release landed elsewhere for statistics.
     */
    public int dragStartPosition = -1;
    /**
     * Slot held before the latest reorder; the next pre-draw clamps it into the visible range and
     * uses it as the start of animateItemsShift.
     */
    public int previousPosition = -1;
    /**
     * Position under the finger on the previous move; when the new position differs, the hover
     * timer restarts and any highlight is dropped.
     */
    public int lastHoverPosition = -1;
    /**
     * Event time at which the current hover began; highlighting, moves out of a folder and
     * reorders only happen once more than 250 ms have passed since it.
     */
    public long hoverStartTime;

    /**
     * Receives the drag view's touches for a drag handed in with startDrag: action 1 is a move
     * (handleDragToGrid) and action 2 a release (handleDragOnShelf), each only while the drag view
     * is shown.
     */
    public TouchListener dragToGridListener = new TouchListener() {
        @Override
        public void onTouch(int action, MotionEvent event, float y, long eventTime) {
            if (action != 1) {
                if (action == 2) {
                    ImageView view = dragView;
                    if (view != null && view.isShown()) {
                        handleDragOnShelf(event);
                    }
                }
            } else {
                ImageView view = dragView;
                if (view != null && view.isShown()) {
                    handleDragToGrid(event, y, eventTime);
                }
            }
        }
    };

    /**
     * Told when a drag-view animation starts (actionFlag 1) or ends (actionFlag 2). On an end,
     * orderFlag is the code passed to animateTo: 10 from startDragFromItem, 12 and 15 from
     * moveDragViewToSlot, 13 and 14 from growDragView and shrinkDragView, 31 from dropOnShelfEnd.
     */
    public IntTripleCallback dragAnimationListener = new IntTripleCallback() {
        @Override
        public void onValues(int actionFlag, int orderFlag, int index) {
            if (actionFlag != 1) {
                if (actionFlag == 2) {
                    dragReady = true;
                    switch (orderFlag) {
                        // The lift has finished: the vertical animation flag is cleared, later
                        // animations start from scale 1.1, and the long-click listener is told.
                        case 10:
                            dragView.isAnimatingY = false;
                            dragScale = 1.1F;
                            notifyBookLongClick();
                            break;
                        // Return to a visible slot finished: auto-scroll stops, the adapter gets
                        // -100 as in the other finished drags, and restoreChildView shows the
                        // original cell and dismisses the popup.
                        case 12: {
                            cancelAutoScroll();
                            dragView.isAnimatingX = false;
                            IntValueHolder intValueHolder = bookShelfHelper;
                            if (intValueHolder != null) {
                                intValueHolder.setValue(-100);
                            }
                            restoreChildView();
                            break;
                        }
                        // Codes 13 and 14 end growDragView and shrinkDragView; the scale stored is
                        // where the next animation starts.
                        case 13:
                            dragScale = 1.1F;
                            break;
                        case 14:
                            dragScale = 1.0F;
                            break;
                        // Return toward a slot scrolled off screen: there is no visible cell to
                        // restore, so only the popup is dismissed, on the next pass of the message
                        // loop.
                        case 15: {
                            cancelAutoScroll();
                            dragView.isAnimatingX = false;
                            IntValueHolder intValueHolder = bookShelfHelper;
                            if (intValueHolder != null) {
                                intValueHolder.setValue(-100);
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPopup();
                                }
                            });
                            break;
                        }
                        // A cover sent by dropOnShelfEnd has landed; index is the shelf order that
                        // method passed. dragItem must be set here: it is written back with the
                        // same class-name literal dropOnShelfEnd uses, and finishDrag then returns
                        // it to BookShelfManager.
                        case 31: {
                            dragView.isAnimatingX = false;
                            BookHolder item = dragItem;
                            long bid = item.id;
                            item.className = "\u4e66\u67b6";
                            DBAdapter.getInstance().updateBookClass(bid, "\u4e66\u67b6");
                            DBAdapter.getInstance().updateShelfItemAll(bid, "\u4e66\u67b6", -1, index, 1);
                            IntValueHolder intValueHolder = bookShelfHelper;
                            if (intValueHolder != null) {
                                intValueHolder.setValue(-100);
                            }
                            finishDrag();
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                // An animation has started, so moves are ignored until it ends.
                dragReady = false;
            }
        }
    };

    /**
     * Touches from the drag view for a drag started in this grid by startDragFromItem: action 1
     * moves (handleDragMove), action 2 releases (handleDragUp).
     */
    public TouchCallback dragOnShelfListener = new TouchCallback() {
        @Override
        public void onTouch(int action, MotionEvent event) {
            if (action != 1) {
                if (action == 2) {
                    handleDragUp();
                }
            } else {
                handleDragMove(event);
            }
        }
    };

    /**
     * Scrolls the list while the finger sits near an edge: each pass scrolls horizontalSpacing
     * pixels over 10 ms and reposts itself after 10 ms, until the finger leaves the edge zone or
     * nothing is left to scroll, then clears autoScrolling.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            ImageView view = dragView;
            if (view != null && view.isShown()) {
                // Lower zone: touchY is past lastDragX, and either the last adapter item is not
                // yet visible or its cover still reaches below the view's bottom.
                if (touchY > lastDragX && (getLastVisiblePosition() != getCount() - 1
                        || getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop()
                        + BookImageView.CONTENT_HEIGHT > getHeight())) {
                    autoScrolling = true;
                    smoothScrollBy(AbsViewGridBookShelf.horizontalSpacing, 10);
                    postDelayed(autoScrollRunnable, 10L);
                    // Each step restores the full drag scale and clears any highlight, since the
                    // cell under the finger changes as the list moves.
                    growDragView();
                    clearPressedItem();
                    return;
                }
            }
            ImageView view1 = dragView;
            if (view1 != null && view1.isShown()) {
                // Upper zone: touchY is above dragStartRow, and either the first item is not
                // visible or its top lies less than horizontalSpacing below the top padding.
                if (touchY < dragStartRow && (getFirstVisiblePosition() != 0
                        || getChildAt(0).getTop() < getPaddingTop() + AbsViewGridBookShelf.horizontalSpacing)) {
                    autoScrolling = true;
                    int dHeight = -AbsViewGridBookShelf.horizontalSpacing;
                    // Near the start the step is shortened so the first row stops flush: with
                    // horizontalSpacing 30 and child 0 at top -12, the scroll is -12 instead of
                    // -30.
                    if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() < 0
                            && getChildAt(0).getTop() > dHeight) {
                        dHeight = getChildAt(0).getTop();
                    }
                    smoothScrollBy(dHeight, 10);
                    postDelayed(autoScrollRunnable, 10L);
                    growDragView();
                    clearPressedItem();
                    return;
                }
            }
            // Neither zone applies, so the chain stops here without reposting.
            autoScrolling = false;
        }
    };

    /**
     * Runs 300 ms after a down on a book unless cancelled; maxFlingVelocity still holds the
     * pressed position at that point.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears hover state, re-enables reordering and recycles any stored event before a new
            // drag may begin.
            resetDrag();
            if (maxFlingVelocity <= getLastVisiblePosition() && maxFlingVelocity >= getFirstVisiblePosition()) {
                BookImageView chileView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
                if (chileView == null) {
                    return;
                }
                if (!chileView.isFolder) {
                    BookHolder item = chileView.getChildHolder(0);
                    // A plain cell whose first holder has type 13 ignores long presses;
                    // getFingureCount also leaves such a trailing cell out of its count.
                    if (item != null && item.type == 13) {
                        longPressPending = false;
                        return;
                    }
                }
                if (!filterLongPress) {
                    // Because && binds tighter than ||, the drag starts unless the view state is
                    // Filter and the read state is Eidt_Drag or Edit_Normal at the same time.
                    if (BookShelfManager.getInstance().getViewState() != ShelfState.ViewState.Filter
                            || BookShelfManager.getInstance().getReadState() != ShelfView.EditMode.Eidt_Drag
                            && BookShelfManager.getInstance().getReadState() != ShelfView.EditMode.Edit_Normal) {
                        startDragFromItem(dragAlpha, dragOffsetY);
                        StatisticsTracker.track(new EnterBookshelfEditEventModel());
                    }
                } else {
                    // With filterLongPress set, the press only reports a long click and never
                    // lifts a drag view.
                    notifyBookLongClick();
                }
                longPressPending = false;
                return;
            }
            longPressPending = false;
        }
    };

    /**
     * When true, long presses only notify, and onTouchEvent consumes every event it reaches the
     * end with, so the list does not scroll from those touches.
     */
    public boolean filterLongPress = false;

    /**
     * Skips initAttributes, so dockResId stays 0 and no drawables are loaded unless loadDrawables
     * is called later.
     */
    public ViewGridBookShelf(Context context) {
        super(context);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    @Override
    public int getImagePaddingTop() {
        return BookImageView.IMAGE_PADDING_TOP;
    }

    /**
     * Reads the dock drawable id and loads both drawables; the TypedArray is recycled afterwards,
     * as the framework expects.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookShelfView, defStyle, 0);
        dockResId = a.getResourceId(1, 0);
        loadDrawables(false);
        a.recycle();
    }

    /**
     * Loads the center and dock drawables and the dock offset, then posts a redraw. If any lookup
     * throws, the remaining steps, including postInvalidate, are skipped and the fields keep what
     * they held.
     */
    public void loadDrawables(boolean fromCache) {
        try {
            centerDrawable = APP.getResources().getDrawable(R.drawable.bookshelf_layer_center);
            dockDrawable = APP.getResources().getDrawable(dockResId);
            dockHeight = dockDrawable.getIntrinsicHeight();
            dockYOffset = APP.getResources().getDimensionPixelOffset(R.dimen.bookshelf_dock_yoffset);
            postInvalidate();
        } catch (Exception e) {
            // 资源加载失败时不绘制
        }
    }

    /**
     * Draws centerDrawable across the full width, layerHeight tall, with its top at the given y;
     * save and restore keep the translation from leaking into later drawing.
     */
    private void drawCenterLayer(final int position, final Canvas canvas) {
        canvas.save();
        canvas.translate(0.0F, position);
        centerDrawable.setBounds(0, 0, getWidth(), layerHeight);
        centerDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Same as drawCenterLayer for the dock strip, doing nothing until dockDrawable is loaded.
     */
    private void drawDock(final int edge, final Canvas canvas) {
        if (dockDrawable != null) {
            canvas.save();
            canvas.translate(0.0F, edge);
            dockDrawable.setBounds(0, 0, getWidth(), dockHeight);
            dockDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Offsets and the idle measurement are refreshed before the children draw, and the draw
     * listener is told afterwards, so it always sees a finished frame.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        updateOffsets();
        playIdleAnimation();

        super.dispatchDraw(canvas);
        DrawCompleteListener listener = drawCompleteListener;
        if (listener != null) {
            listener.onDrawComplete();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateOffsets();
        // The first draw fixes the layer height; later draws keep whatever value is set.
        if (layerHeight == -1) {
            layerHeight = BookImageView.CONTENT_HEIGHT * 1;
        }
        int count = getChildCount();
        getHeight();
        int row = getFirstVisiblePosition() / getNumColumns();
        int v = layerHeight / 1;
        if (count > 0) {
            getChildAt(0).getTop();
            int rowInDock = row % 1;
            getChildAt(0).getHeight();
            int shouldMove = getChildAt(0).getBottom() - BookImageView.BOTTOM_MARGIN - dockYOffset;
            if (getFirstVisiblePosition() != 0 && shouldMove - BookImageView.CONTENT_HEIGHT + dockHeight > getPaddingTop()) {
                int itemHeight = BookImageView.CONTENT_HEIGHT;
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Three paths: while the drag view is shown every event goes to it; when scrollIntercepted is
     * set the press is cancelled and the list scrolls; otherwise the method tracks taps and long
     * presses itself and then lets the list handle the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ImageView mDragView = dragView;
        if (mDragView != null && mDragView.isShown()) {
            touchX = event.getX();
            touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // The event's location is rewritten to window y through getMoveY because the
                    // drag view lives in a full-screen popup and works in that space; x is left as
                    // is.
                    event.setLocation(touchX, getMoveY());
                    dragView.onTouch(event);
                    scrollIntercepted = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    event.setLocation(touchX, getMoveY());
                    dragView.onTouch(event);
                    scrollIntercepted = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    event.setLocation(touchX, getMoveY());
                    dragView.onTouch(event);
                    break;
                default:
                    break;
            }
            // Kept as the previous sample for the speed check in handleDragMove.
            lastTouchY = touchY;
            lastEventTime = event.getEventTime();
            return true;
        } else if (scrollIntercepted) {
            if (longPressPending) {
                IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                longPressPending = false;
            }
            clickPending = false;
            scrollIntercepted = false;
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dragAlpha and dragOffsetY hold the down point; they are later both the slop
                // origin and the point startDragFromItem flies the cover to.
                dragAlpha = (int) event.getX();
                dragOffsetY = (int) event.getY();
                // -1 means the press is not on a book, in which case neither a tap nor a long
                // press is armed.
                maxFlingVelocity = pointToBookPosition((int) dragAlpha, (int) dragOffsetY);
                if (maxFlingVelocity != -1) {
                    longPressPending = true;
                    clickPending = true;
                    IreaderApplication.getInstance().getHandler().postDelayed(longPressRunnable, 300L);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Truncated to whole pixels like the stored down point before the slop test.
                float x = (int) event.getX();
                float y = (int) event.getY();
                // Leaving the touch slop turns the gesture into a scroll, so the long press and
                // the tap are both cancelled.
                if ((longPressPending || clickPending) && !BookSHUtil.withinSlop(dragAlpha, dragOffsetY, x, y)) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    longPressPending = false;
                    clickPending = false;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                if (clickPending) {
                    // The listener gets the child index, not the adapter position: with first
                    // visible 8 and pressed position 10, index 2 is passed; nothing is sent if the
                    // cell has scrolled out.
                    BookImageView chileView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
                    cancelLongPress();
                    clickPending = false;
                    BookItemClickListener listener = shelfConfig;
                    if (listener != null && chileView != null)
                        listener.onBookItemEvent(chileView, 0,
                                maxFlingVelocity - getFirstVisiblePosition());
                }
                // 继续执行抬起后的清理
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                // Bounds check needed because the pressed position may be -1 or scrolled away; the
                // cell's pressed color filter is then removed.
                int index = maxFlingVelocity - getFirstVisiblePosition();
                if (index >= 0 && index < getChildCount()) {
                    BookImageView chileView = (BookImageView) getChildAt(index);
                    if (chileView != null) {
                        chileView.setDrawableColorFilter(false);
                    }
                }

                if (longPressPending) {
                    IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
                    longPressPending = false;
                }
                clickPending = false;
                scrollIntercepted = false;
                break;
            }
            default:
                break;
        }
        // In filter long-press mode the list never sees the event.
        if (filterLongPress) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setIdrawCompleteListener(DrawCompleteListener listener) {
        this.drawCompleteListener = listener;
    }

    /**
     * The tap listener onTouchEvent calls on release.
     */
    public void setOnBookItemClickListener(BookItemClickListener listener) {
        this.shelfConfig = listener;
    }

    /**
     * From Honeycomb on, the target row is placed at the top edge (offset 0) instead of only being
     * brought into view.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.smoothScrollToPosition(position);
        } else {
            super.smoothScrollToPositionFromTop(position, 0);
        }
    }

    /**
     * The runnable was posted on the application handler, not this view's, so it has to be removed
     * from that handler.
     */
    @Override
    public void cancelLongPress() {

        if (longPressPending) {
            IreaderApplication.getInstance().getHandler().removeCallbacks(longPressRunnable);
            longPressPending = false;
        }
    }

    public void setiNotifyListener(SimpleActionCallback iNotifyListener) {
        this.notifyListener = iNotifyListener;
    }

    /**
     * Called after every shelf change in this class so the owner reloads the adapter data.
     */
    private void notifyShelfChanged() {
        SimpleActionCallback listener = notifyListener;
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * 闲暇时间播放动画
     */
    private void playIdleAnimation() {
        // Runs on every dispatchDraw but acts only outside guide mode and while Util.position2[0]
        // is 0, passing child 1 to Util.determinSecondPosition; with fewer than two children
        // nothing happens.
        if (!guideMode && Util.position2[0] == 0) {
            BookImageView chileView = (BookImageView) getChildAt(1);
            if (chileView != null) {
                Util.determinSecondPosition(chileView);
            }
        }
    }

    /**
     * Joins the shelfItemId of every shelf item except types 3, 4 and 5, in shelfItemOrder order,
     * separated by commas: ids 7, 2 and 9 give "7,2,9". It returns null when the query yields no
     * rows.
     */
    public String getShelfAllShowOrder() {
        String shelveIds = null;
        Cursor cursor = DBAdapter.getInstance().execRawQuery(" select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int shelfId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                if (shelveIds == null) {
                    shelveIds = shelfId + "";
                } else {
                    shelveIds = shelveIds + "," + shelfId;
                }
            }
        }
        // The cursor is closed whether or not any rows were read.
        Util.close(cursor);
        return shelveIds;
    }

    /**
     * Dismisses the drag popup if it is still showing. Several delayed paths call this; after the
     * first call popupWindow is null, so later calls do nothing.
     */
    void dismissPopup() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // popupWindow is cleared even if dismiss throws, so later checks treat the popup as
            // gone.
            popupWindow = null;
        }
    }

    /**
     * Reports the grid as scrollable in both directions while the drag popup shows or the shelf
     * reports a drag; callback must be non-null by the time this is asked.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        PopupWindow popup = popupWindow;
        if (popup != null && popup.isShowing()) {
            return true;
        }
        if (callback.isDragging()) {
            return true;
        } else {
            return super.canScrollVertically(direction);
        }
    }

    /**
     * Counts the visible children, minus one when the last visible cell's first holder has type
     * 13: twelve children ending in such a cell give 11.
     */
    @Override
    public int getFingureCount() {
        BookImageView lastChild = (BookImageView) getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());

        if (lastChild != null) {
            BookHolder item = lastChild.getChildHolder(0);
            if (item != null && 13 == item.type) {
                return getChildCount() - 1;
            }
        }
        return getChildCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a book lifted from the open folder is dragged, every touch is swallowed before it
        // reaches the list or its children.
        if (callback.isEditMode()) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Sends the drag view back to the dragged item's slot and drops hover state; the rest of the
     * cleanup happens when that animation reports code 12 or 15.
     */
    private void cancelDrag() {
        moveDragViewToSlot();
        touchState = -1;
        clearPressedItem();
    }

    /**
     * Looks up the cell at dragStartPosition, so the listener is only told while that cell is on
     * screen; the cover's color filter is removed before the call.
     */
    private void notifyBookLongClick() {
        final BookImageView chileView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
        if (bookAdapter != null && chileView != null) {
            BookCoverDrawable drawable = chileView.getBookCoverDrawable();
            if (drawable != null) {
                drawable.setColorFilter(null);
            }
            bookAdapter.onBookImage(chileView, 0);
        }
    }

    /**
     * Ends a drop that came through dropOnShelfEnd: clears the dragging flag on the cell at the
     * current slot (a missing cell only prints a stack trace), returns dragItem to
     * BookShelfManager, notifies the owner, and resets the drag view after 250 ms, the length of
     * the drop animations.
     */
    private void finishDrag() {
        try {
            BookImageView chileView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
            chileView.setDraging(false);
            chileView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dragItem != null) {
            BookShelfManager.getInstance().addBook(dragItem);
        }
        notifyShelfChanged();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                BookDragView view = dragView;
                if (view != null) {
                    view.reset();
                    dragView = null;
                }
            }
        }, 250L);
    }

    /**
     * Animates the drag view back to the dragged item's current slot; the target point and end
     * code depend on whether that slot is below, above or inside the visible range.
     */
    private void moveDragViewToSlot() {
        BookDragView view = dragView;
        if (view == null) {
            return;
        }
        view.isAnimatingX = true;
        if (maxFlingVelocity > getLastVisiblePosition()) {
            // Slot below the screen: x comes from the child at index slot % columns, which is in
            // the slot's column when the first visible row starts on a column boundary (4 columns,
            // slot 17: child 1), and y goes to 1.1 times the display height, past the bottom.
            View child = getChildAt(maxFlingVelocity % getNumColumns());
            if (child == null) {
                return;
            }
            int location[] = new int[2];
            child.getLocationInWindow(location);
            float toX = location[0] + BookImageView.HALF_VIEW_WIDTH;
            float toY = getMoveY();
            int currentDragHeight = (int) (DeviceInfor.DisplayHeight() * 1.1);
            dragView.animateTo(touchX, toX, toY, currentDragHeight, dragScale, 1.0F, 250L, 15, -1);
        } else if (maxFlingVelocity < getFirstVisiblePosition()) {
            View child = getChildAt(maxFlingVelocity % getNumColumns());
            if (child == null) {
                return;
            }
            int location[] = new int[2];
            child.getLocationInWindow(location);
            float toX = location[0] + BookImageView.HALF_VIEW_WIDTH;
            float toY = getMoveY();
            // Slot above the screen, so the cover leaves upward to minus 0.1 times the display
            // height.
            int currentDragHeight = (int) (-DeviceInfor.DisplayHeight() * 0.1);
            dragView.animateTo(touchX, toX, toY, currentDragHeight, dragScale, 1.0F, 250L, 15, -1);
        } else {
            int location[] = new int[2];
            ImageView chileView = (BookImageView) getChildAt(maxFlingVelocity
                    - getFirstVisiblePosition());
            if (chileView == null) {
                return;
            }
            chileView.getLocationInWindow(location);
            float toX = location[0] + BookImageView.HALF_VIEW_WIDTH;
            float toY = getMoveY();
            // The notch height is subtracted because getMoveY is built on dragPosition, which
            // updateOffsets already measured without the notch.
            int currentDragHeight = location[1] + BookImageView.COVER_CENTER_Y_ALT - NotchUtil.getNotchHeight();
            dragView.animateTo(touchX, toX, toY, currentDragHeight, dragScale, 1.0F, 250L, 12, -1);
        }
    }

    /**
     * No-op when nothing is highlighted; otherwise unhighlights the cell if it is still on screen,
     * and forgets the position even when it is not.
     */
    private void clearPressedItem() {
        int position = hoverPosition;
        if (position == -1) {
            return;
        }
        BookImageView chileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
        if (chileView != null) {
            unhighlightBook(chileView);
        }
        hoverPosition = -1;
    }

    /**
     * Converts touchY from list to drag-view coordinates: touchY 200 with the list's top at 300
     * gives 500.
     */
    private float getMoveY() {
        return touchY + getmOffsetTop();
    }

    /**
     * Returns dragPosition, the list's window top minus the notch as measured by updateOffsets.
     */
    private int getmOffsetTop() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            return dragPosition;
        }
        return dragPosition;
    }

    /**
     * 拖拽完毕动画
     */
    private void dropOnShelfEnd() {
        // Settles a drag view released over no cover. If the slot is visible, the cover flies to
        // it with code 31 and the slot's shelf order, and case 31 of dragAnimationListener does
        // the writes. Otherwise the book takes the first visible cell's order at once, the cells
        // shift after the next layout, and the cover flies to that first cell.
        BookDragView view = dragView;
        if (view == null) {
            return;
        }
        view.isAnimatingX = true;
        int position = maxFlingVelocity;
        if (position != -1 && position <= getLastVisiblePosition()
                && maxFlingVelocity >= getFirstVisiblePosition()) {
            int location[] = new int[2];
            BookImageView chileView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
            if (chileView == null) {
                return;
            }
            chileView.getLocationInWindow(location);

            // Folder cells are looked up by their first holder's class name, book cells by its id.
            int localOrder = chileView.isFolder
                    ? DBAdapter.getInstance().queryShelfOrderByClass(chileView.getChildHolder(0).className)
                    : DBAdapter.getInstance().queryShelfOrderById(chileView.getChildHolder(0).id);
            int toX = location[0] + BookImageView.HALF_VIEW_WIDTH;
            int currentDragHeight = location[1] + BookImageView.COVER_CENTER_Y_ALT;
            dragView.animateTo(touchX, toX, getMoveY(), currentDragHeight, 1.1F, 1.0F, 250L, 31, localOrder);
        } else {
            final BookImageView chileView = (BookImageView) getChildAt(0);
            if (chileView == null) {
                return;
            }
            BookHolder item = chileView.getChildHolder(0);
            if (item == null) {
                return;
            }
            int localOrder;
            if (chileView.isFolder) {
                localOrder = DBAdapter.getInstance().queryShelfOrderByClass(item.className);
            } else if (item.type == 13) {
                // A type-13 first cell uses the fixed order 1000000 instead of a lookup.
                localOrder = 1000000;
            } else {
                localOrder = DBAdapter.getInstance().queryShelfOrderById(item.id);
            }
            // The anchor's order and the last order are passed to
            // updateShelfOrderByFolderPlus1FromTo before the book is given the anchor's order.
            int last = DBAdapter.getInstance().queryLastOrder();
            DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(localOrder, last);
            long id = dragItem.id;
            // Both writes for the book run in one transaction while holding the DBAdapter lock,
            // which the other transactional writes in this class also take.
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                DBAdapter.getInstance().updateBookClass(id, "\u4e66\u67b6");
                DBAdapter.getInstance().updateShelfItemAll(id, "\u4e66\u67b6", -1, localOrder, 1);
                DBAdapter.getInstance().setTransactionSuccessful();
                DBAdapter.getInstance().endTransaction();
            }
            // The adapter must implement IntValueHolder; it receives the first visible position,
            // which also becomes the new slot.
            bookShelfHelper = (IntValueHolder) getAdapter();
            bookShelfHelper.setValue(getFirstVisiblePosition());
            maxFlingVelocity = getFirstVisiblePosition();
            notifyShelfChanged();
            final ViewTreeObserver observer = getViewTreeObserver();
            // Waits for the next layout so the shift animates the rebuilt cells; the listener
            // removes itself, so it runs once.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    int lastVisiblePosition = getLastVisiblePosition();
                    // The final adapter item is left out when it is visible: with 20 items and
                    // last visible 19, the shift runs from 18 to the first visible position, never
                    // from below 0.
                    int lastPosition = lastVisiblePosition == getAdapter().getCount() - 1
                            ? lastVisiblePosition - 1 : lastVisiblePosition;
                    animateItemsShift(Math.max(0, lastPosition), getFirstVisiblePosition());
                    return true;
                }
            });

            int location[] = new int[2];
            chileView.getLocationInWindow(location);
            int toX = location[0] + BookImageView.HALF_VIEW_WIDTH;
            int currentDragHeight = location[1] + BookImageView.COVER_CENTER_Y_ALT - NotchUtil.getNotchHeight();
            dragView.animateTo(touchX, toX, getMoveY(), currentDragHeight, 1.1F, 1.0F, 250L, 31, localOrder);
        }
    }

    /**
     * 拖拽外部书籍到此功能监听器
     */
    public void startDrag(BookHolder item, final BookDragView view) {
        // Takes over a drag view and book coming from another view: the drag view's animation and
        // touch callbacks are pointed at this grid and the single move out of a folder is armed
        // again. It has to run before that view sends touches here.
        dragFromOutside = true;
        dragView = view;
        dragItem = item;
        view.setmIDragAnimationListener(dragAnimationListener);
        dragView.setmIDragToGridShelfListener(dragToGridListener);
        movedOutOfFolder = false;
    }

    /**
     * 拖拽移动的事件
     */
    public void handleDragToGrid(MotionEvent event, float oldTouchY, long oldMotionEventTime) {
        // Move handler for a handed-in drag; it mirrors handleDragMove, but converts the event's
        // coordinates itself and may first move the book out of its folder in the gap case.
        if (dragFromOutside) {
            return;
        }

        //当拖动到屏幕的上下边界时前移或后移
        postDelayed(autoScrollRunnable, 10L);
        // Auto-scroll is scheduled before these checks so the list still follows the finger while
        // reordering is off or an animation is running.
        if (!reorderEnabled) {
            return;
        }
        if (!dragReady) {
            return;
        }
        if (!canDrag()) {
            return;
        }
        touchX = event.getX();
        // Event y is in the drag view's space, so the list's top offset is removed before
        // comparing with cell bounds.
        touchY = event.getY() - getmOffsetTop();
        if (autoScrolling) {
            return;
        }
        long now = event.getEventTime();
        int position = getPositionForPoint((int) touchX, (int) touchY);

        // Only a cell other than the current slot counts; over the own slot or outside any cell
        // the hover is dropped in the else branch.
        if (position != maxFlingVelocity && position != -1) {
            if (position != lastHoverPosition) {
                growDragView();
                clearPressedItem();
                hoverStartTime = now;
            }
            if (now - hoverStartTime > 250L) {
                // Finger speed in pixels per second from the previous sample: 30 px in 20 ms gives
                // 1500. Above three times minFlingVelocity the finger is passing through, so the
                // hover restarts without acting.
                int distance = (int) (Math.abs(event.getY() - oldTouchY) * 1000.0F / (now - oldMotionEventTime));
                if (distance > minFlingVelocity * 3) {
                    lastHoverPosition = position;
                    hoverStartTime = now;
                    return;
                }
                final BookImageView chileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
                if (chileView == null)
                    return;

                // Cover area of the hovered cell, inset by the image margins and rightInset;
                // inside it a release would merge, outside it the finger is in a gap.
                Rect hitRect = new Rect(
                        chileView.getLeft() + BookImageView.LEFT_MARGIN + AbsViewGridBookShelf.rightInset,
                        chileView.getTop() + BookImageView.IMAGE_PADDING_TOP + BookImageView.TOP_MARGIN,
                        chileView.getRight() - BookImageView.RIGHT_MARGIN - AbsViewGridBookShelf.rightInset,
                        chileView.getBottom() - BookImageView.BOTTOM_MARGIN
                );

                // Over the cover the cell is highlighted and the drag view shrinks; the timer
                // restarts when the state switches from gap to cover.
                if (hitRect.contains((int) touchX, (int) touchY)) {
                    if (touchState != 0) {
                        hoverStartTime = now;
                    }
                    touchState = 0;
                    if (hoverPosition != -1 && hoverPosition != position) {
                        clearPressedItem();
                    }
                    highlightBook(chileView);
                    shrinkDragView();
                    hoverPosition = position;
                } else {
                    if (touchState != 1) {
                        hoverStartTime = now;
                    }
                    touchState = 1;
                    growDragView();
                    clearPressedItem();
                    if (now - hoverStartTime > 250L) {
                        // Read as (one of the last two items and right of the cover) or below the
                        // cell, since && binds first; then the insert point is the cell after the
                        // hovered one.
                        if (position >= getAdapter().getCount() - 2
                                && touchX > chileView.getRight() - BookImageView.RIGHT_MARGIN
                                || touchY > chileView.getBottom()) {
                            // moveOutOfFolder returns true once it has written the book onto the
                            // shelf, and that ends this move.
                            if (moveOutOfFolder(position + 1)) {
                                return;
                            }
                        } else if (moveOutOfFolder(position)) {
                            return;
                        }
                        // Moving forward onto the first column of a row is ignored, except at the
                        // second-to-last item.
                        if (position > maxFlingVelocity
                                && position % getNumColumns() == 0
                                && position != getCount() - 2) {
                            return;
                        }
                        // Moving backward onto the last column of a row while right of its cover
                        // is ignored.
                        if (position < maxFlingVelocity && ((position + 1) % getNumColumns() == 0)
                                && touchX > chileView.getRight() - BookImageView.RIGHT_MARGIN) {
                            return;
                        }
                        // Moving forward while left of the cover's right edge and above its bottom
                        // places the book before this cell: from slot 2, a gap at cell 5 reorders
                        // to 4.
                        if (position > maxFlingVelocity
                                && (touchX < chileView.getRight() - BookImageView.RIGHT_MARGIN
                                - AbsViewGridBookShelf.rightInset && touchY < chileView
                                .getBottom())) {
                            position--;
                        }
                        if (position != maxFlingVelocity) {
                            reorderTo(position);
                        } else {
                            growDragView();
                            clearPressedItem();
                        }
                    }
                }
            }
        } else {
            touchState = -1;
            growDragView();
            clearPressedItem();
        }
        lastHoverPosition = position;
    }

    /**
     * Finishes a merge that came through handleDragOnShelf. The state reset runs on the
     * application handler, and after the next layout the drag view is reset and the visible cells
     * from the slot onward animate into place.
     */
    private void finishFolderMove(final BookImageView book) {
        BEvent.event("newfile");
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                book.scalingCover = false;
                book.expanded = false;

                IntValueHolder intValueHolder = bookShelfHelper;
                if (intValueHolder != null) {
                    intValueHolder.setValue(-100);
                }
                notifyShelfChanged();

                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);

                        post(new Runnable() {
                            @Override
                            public void run() {
                                BookDragView view = dragView;
                                if (view != null) {
                                    view.reset();
                                    dragView.isAnimatingX = false;
                                    dragView = null;
                                }
                            }
                        });
                        // Shifts only when the slot is visible and before the last visible cell;
                        // the end is one less when the last visible position equals the adapter
                        // count.
                        if (maxFlingVelocity >= getFirstVisiblePosition() && maxFlingVelocity < getLastVisiblePosition()) {
                            int lastVisiblePosition = getLastVisiblePosition();
                            int lastPosition = lastVisiblePosition == getAdapter().getCount()
                                    ? lastVisiblePosition - 1 : lastVisiblePosition;
                            animateItemsShift(maxFlingVelocity, lastPosition);
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 拖拽完成，落入到列表时
     */
    private void onBookDropped(final BookImageView book) {
        // Finishes a merge started by handleDragUp: removes the dragged book from
        // BookShelfManager, clears the target cell's animation and dragging flags, notifies the
        // owner, and after the next layout dismisses the popup and shifts the cells after the old
        // slot.
        BEvent.event("newfile");
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                if (dragItem != null) {
                    BookShelfManager.getInstance().removeBook(Long.valueOf(dragItem.id));
                }

                book.scalingCover = false;
                book.expanded = false;
                book.setDraging(false);
                book.invalidate();

                IntValueHolder intValueHolder = bookShelfHelper;
                if (intValueHolder != null) {
                    intValueHolder.setValue(-100);
                }
                notifyShelfChanged();

                final ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        observer.removeOnPreDrawListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                dismissPopup();
                            }
                        });
                        if (maxFlingVelocity >= getFirstVisiblePosition() && maxFlingVelocity < getLastVisiblePosition()) {
                            int lastVisiblePosition = getLastVisiblePosition();
                            int lastPosition = lastVisiblePosition == getAdapter().getCount()
                                    ? lastVisiblePosition - 1 : lastVisiblePosition;
                            animateItemsShift(maxFlingVelocity, Math.max(0, lastPosition));
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Stops the edge scroll chain so the list stops moving while the drag view settles.
     */
    public void cancelAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        autoScrolling = false;
    }

    /**
     * Action 2 replays the release stored by handleDragOnShelf; other actions are ignored.
     */
    @Override
    public void onAction(int actionFlag) {
        if (actionFlag == 2) {
            MotionEvent event = pendingEvent;
            if (event != null) {
                handleDragOnShelf(event);
            }
        }
    }

    public interface DrawCompleteListener {
        void onDrawComplete();
    }

    /**
     * A drag needs at least one item, and a single item only qualifies if it is a folder; a lone
     * plain book returns false.
     */
    private boolean canDrag() {
        if (getCount() > 0
                && (getCount() != 1 || ((BookImageView) getChildAt(0)).isFolder)) {
            return true;
        }
        return false;
    }

    /**
     * The listener notifyBookLongClick reports to.
     */
    public void setILongClickListener(final BookImageCallback listener) {
        bookAdapter = listener;
    }

    /**
     * Lifts the pressed cell into a drag view; dragX and dragY are the down point. The cover is
     * drawn from a bitmap snapshot inside a full-screen popup while the real cell is hidden.
     */
    private void startDragFromItem(float dragX, float dragY) {
        final BookImageView chileView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
        if (chileView == null) {
            return;
        }
        BookHolder item = chileView.getChildHolder(0);
        // Items of type 5 (magazine issues, kept out of the shelf order) never start a drag.
        if (item != null && item.type != 5) {
            chileView.clearAnimation();
            // In Normal state a long press only selects the cell and switches the shelf to
            // Edit_Normal, and no drag view is shown.
            if (BookShelfManager.getInstance().getReadState() == ShelfView.EditMode.Normal) {
                chileView.setmImageStatus(BookImageView.BookImageStatus.Selected);
                ShelfView listener = callback;
                if (listener != null) {
                    listener.enterEditMode(ShelfView.EditMode.Edit_Normal, chileView, null);
                    clickPending = false;
                }
                return;
            }
            chileView.setDraging(true);
            chileView.setDrawableColorFilter(false);
            chileView.setDrawingCacheEnabled(true);
            Bitmap cache;
            try {
                // The drawing cache is copied into a new bitmap before destroyDrawingCache and
                // stored in VolleyLoader under a fixed key; if this throws, the method returns
                // before any popup is shown.
                cache = Bitmap.createBitmap(chileView.getDrawingCache());
                VolleyLoader.getInstance().addCache("drag_bitmap_cache", cache);
            } catch (Exception e) {
                return;
            }
            chileView.destroyDrawingCache();
            dragItem = chileView.getChildHolder(0);

            draggingFolder = chileView.isFolder;
            dragStartPosition = maxFlingVelocity;
            ListAdapter adapter = getAdapter();
            // When the adapter reports a placeholder at the pressed position, the tracked slot
            // moves one back; dragStartPosition keeps the original value.
            if (adapter instanceof ShelfAdapter && ((ShelfAdapter) adapter).isPlaceholder(maxFlingVelocity)) {
                maxFlingVelocity--;
            }
            dragView = (BookDragView) dragLayout.findViewById(R.id.bookshelf_book_image);

            dragView.reset();
            dragView.inFolder = false;
            PopupWindow window = popupWindow = new BasePopupWindow(dragLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // From API 22 the popup is not laid out within the parent's decor, so it can cover
                // the whole window.
                window.setAttachedInDecor(false);
            }
            dragView.isAnimatingY = true;
            int location[] = new int[2];
            chileView.getLocationInWindow(location);

            float toX = location[0] + BookImageView.HALF_VIEW_WIDTH;
            float toY = location[1] + BookImageView.COVER_CENTER_Y_ALT - NotchUtil.getNotchHeight();
            // The cover flies from the cell's center (window coordinates, notch removed) to the
            // finger, growing from dragScale to 1.1 in 200 ms; code 10 tells dragAnimationListener
            // the lift is done.
            dragView.animateTo(toX, dragX, toY, (dragY + getmOffsetTop()),
                    dragScale, 1.1F, 200L, 10, -1);

            BitmapDrawable back = new BitmapDrawable(cache);
            // Bounds are centered on the drag view's drawing origin: for a 200 x 300 cell with
            // IMAGE_PADDING_TOP 10, w is 100, h is round(335 / 2) = 168, and the rect is (-100,
            // -133, 100, 168).
            int w = Math.round(chileView.getWidth() / 2.0F);
            int h = Math.round((chileView.getHeight() + BookImageView.IMAGE_PADDING_TOP * 3.5F) / 2.0F);

            back.setBounds(new Rect(-w, (int) (BookImageView.IMAGE_PADDING_TOP * 3.5F - h), w, h));
            dragView.setImageDrawable(back);
            dragView.setmIDragAnimationListener(dragAnimationListener);
            dragView.setmIDragOnBookShelfListener(dragOnShelfListener);
            // When the drag view reports visibility 1 it unregisters this listener, and the start
            // cell is hidden on the next pass of the message loop.
            dragView.setmIBookDragViewVisibleListener(new IntListener() {
                @Override
                public void onInt(int visibility) {
                    if (visibility == 1) {
                        BookDragView view = dragView;
                        if (view != null) {
                            view.setmIBookDragViewVisibleListener(null);
                        }
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                BookImageView bookImageView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
                                if (bookImageView != null) {
                                    bookImageView.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                }
            });
            // If the drag view is detached, the popup and drag view references are dropped and the
            // shelf returns to Edit_Normal with the start cell.
            dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {
                @Override
                public void onDetached() {
                    BookDragView view = dragView;
                    if (view != null) {
                        view.setmMode(0);
                    }
                    popupWindow = null;
                    dragView = null;
                    if (callback != null) {
                        final BookImageView chileView = (BookImageView) getChildAt(dragStartPosition - getFirstVisiblePosition());
                        callback.enterEditMode(ShelfView.EditMode.Edit_Normal, chileView, null);
                    }
                }
            });
            popupWindow.showAtLocation(this, Gravity.LEFT | Gravity.TOP, 0, 0);
            // The adapter is told the current slot.
            IntValueHolder helper = (IntValueHolder) getAdapter();
            bookShelfHelper = helper;
            if (helper != null) {
                helper.setValue(maxFlingVelocity);
            }
        }
    }

    /**
     * Clears everything left from a previous drag; pendingEvent is recycled because it was
     * obtained as a copy.
     */
    public void resetDrag() {
        guideMode = false;
        hoverPosition = -1;
        lastHoverPosition = -1;
        touchState = -1;
        dragScale = 1.0F;
        lastTouchY = 0.0F;
        lastEventTime = 0L;
        reorderEnabled = true;
        MotionEvent event = pendingEvent;
        if (event != null) {
            event.recycle();
            pendingEvent = null;
        }
    }

    /**
     * Grows the drag view back to 1.1 in place over 200 ms (code 13); view.moved records that it
     * is shrunk, so repeated calls start only one animation.
     */
    private void growDragView() {
        BookDragView view = dragView;
        if (view != null && view.moved) {
            view.moved = false;
            float toX = touchX;
            view.animateTo(toX, toX, getMoveY(), getMoveY(), dragScale, 1.1F, 200L, 13, -1);
        }
    }

    /**
     * Shrinks the drag view to 0.95 over a cover (code 14), only when it is not already shrunk.
     */
    private void shrinkDragView() {
        BookDragView view = dragView;
        if (view != null && !view.moved) {
            view.moved = true;
            float toX = touchX;
            view.animateTo(toX, toX, getMoveY(), getMoveY(), dragScale, 0.95F, 200L, 14, -1);
        }
    }

    /**
     * Release for a drag started in this grid. Folders and releases not over a cover go back to
     * their slot; a release over another cover animates into it and, when that animation ends,
     * writes the merge and calls onBookDropped.
     */
    private void handleDragUp() {
        // Counted as a move for statistics whenever the release point maps to a cell other than
        // the start.
        if (pointToBookPosition((int) touchX, (int) touchY) != dragStartPosition) {
            StatisticsTracker.track(new ClickEditEventModel("move"));
        }
        BookDragView view = dragView;
        if (view == null) {
            return;
        }
        view.setmMode(1);
        if (draggingFolder) {
            moveDragViewToSlot();
            return;
        }
        // touchState 0 means the last move ended over a cover; any other state goes back to the
        // slot.
        if (touchState != 0) {
            moveDragViewToSlot();
            return;
        }
        // A lone plain book has nothing to merge with, so the drag is cancelled.
        if (!canDrag()) {
            cancelDrag();
            return;
        }
        int position = pointToBookPosition((int) touchX, (int) touchY);
        if (position != maxFlingVelocity && position != -1) {
            final BookImageView toChileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
            if (toChileView == null) {
                return;
            }
            dragView.isAnimatingX = true;
            int location[] = new int[2];
            toChileView.getLocationInWindow(location);
            // The cover shrinks to SMALL_COVER_SCALE into the target's first-cover position over
            // 250 ms.
            float toX = location[0] + BookImageView.FIRST_COVER_CENTER_X;
            float toY = location[1] + BookImageView.FIRST_COVER_CENTER_Y_ALT;
            dragView.animateTo(touchX, toX, getMoveY(), toY, dragScale,
                    BookImageView.SMALL_COVER_SCALE, 250L, 11, -1);
            if (toChileView.isFolder) {
                // Target is a folder: it collapses, and on event 2 the dragged book joins that
                // folder.
                toChileView.prepareCollapseAnimation();
                toChileView.setBookCounts(toChileView.getChildHolderCount());
                toChileView.expanded = true;
                toChileView.setmITransAnimationListener(new IntEventCallback() {
                    @Override
                    public void onEvent(int event) {
                        if (event == 2) {
                            BookHolder itemOne = dragItem;
                            if (itemOne != null) {
                                DBAdapter.getInstance().updateBookClass(itemOne.id, toChileView.getFolderName());
                                // The book is placed one before the folder's first in-folder
                                // order: a first order of 5 gives it 4.
                                int first = DBAdapter.getInstance().queryFirstInFolderOrder(toChileView.getFolderName());
                                DBAdapter.getInstance().updateShelfItemAll(itemOne.id, toChileView.getFolderName(),
                                        first - 1, -1, 3);
                            }
                            onBookDropped(toChileView);
                        }
                    }
                });
                toChileView.prepareCoverBoundsSwapped();
                toChileView.selected = false;
                toChileView.showFolderBackground = true;
                toChileView.startCollapseAnimation(250L);
            } else {
                // Target is a plain book: it expands, and on event 2 both books go into a new
                // folder.
                toChileView.prepareExpandAnimation();
                toChileView.scalingCover = true;
                toChileView.expanded = true;
                toChileView.setmITransAnimationListener(new IntEventCallback() {
                    @Override
                    public void onEvent(int event) {
                        if (event == 2) {
                            BookHolder itemOne = dragItem;
                            BookHolder itemSecond = toChileView.getChildHolder(0);
                            if (itemSecond == null) {
                                return;
                            }
                            //第二个位置置换到拖入文件夹的位置
                            int lastOrder = DBAdapter.getInstance().queryShelfOrderById(itemSecond.id);
                            if (itemOne != null) {
                                int folderIndex = 1;
                                // Picks the first folder name, the bksh_folder string plus a
                                // number, that no folder uses yet: with 1 and 2 taken it picks 3;
                                // if none is free below 100000 it stays 1.
                                for (int i = 1; i < 100000; i++) {
                                    if (!DBAdapter.getInstance()
                                            .queryIfExisClassNameFolder(APP.getString(R.string.bksh_folder) + i)) {
                                        folderIndex = i;
                                        break;
                                    }
                                }
                                String className = APP.getString(R.string.bksh_folder) + folderIndex;
                                // 利用事务提交起来进行操作
                                synchronized (DBAdapter.getInstance()) {
                                    DBAdapter.getInstance().beginTransaction();
                                    DBAdapter.getInstance().updateBookClass(itemOne.id, className);
                                    DBAdapter.getInstance().updateBookClass(itemSecond.id, className);
                                    // The dragged book gets the lower in-folder order of the two,
                                    // and the new folder takes the target book's old shelf order.
                                    DBAdapter.getInstance().updateShelfItemAll(itemOne.id, className, 1000000, -1, 3);
                                    DBAdapter.getInstance().updateShelfItemAll(itemSecond.id, className, 1000001, -1, 3);
                                    DBAdapter.getInstance().insertShelfItemFolder(className, lastOrder);
                                    DBAdapter.getInstance().setTransactionSuccessful();
                                    DBAdapter.getInstance().endTransaction();
                                }
                            }
                            if (itemSecond != null) {
                                // The target book leaves BookShelfManager here; the dragged one is
                                // removed in onBookDropped.
                                BookShelfManager.getInstance().removeBook(Long.valueOf(itemSecond.id));
                            }
                            onBookDropped(toChileView);
                            TaskMgr.getInstance().addFeatureTask(2);
                        }
                    }
                });
                toChileView.prepareCoverBoundsSwapped();
                toChileView.selected = false;
                toChileView.showFolderBackground = true;
                toChileView.startExpandAnimation(250L);
            }
        } else {
            cancelDrag();
        }
    }

    /**
     * Move handler for a drag started in this grid; touchX and touchY were already set in list
     * coordinates by onTouchEvent.
     */
    private void handleDragMove(MotionEvent event) {
        // Unlike handleDragToGrid, nothing at all happens, not even rescheduling, while the list
        // auto-scrolls.
        if (autoScrolling) {
            return;
        }
        //当拖动到屏幕的上下边界时前移或后移
        postDelayed(autoScrollRunnable, 10L);
        if (!reorderEnabled) {
            return;
        }
        if (!dragReady) {
            return;
        }

        int position = getPositionForPoint((int) touchX, (int) touchY);
        long now = event.getEventTime();
        if (position != maxFlingVelocity && position != -1) {
            if (position != lastHoverPosition) {
                growDragView();
                clearPressedItem();
                hoverStartTime = now;
            }
            if (now - hoverStartTime > 250L) {
                // Same speed test as in handleDragToGrid, with the previous sample taken from
                // lastTouchY and lastEventTime.
                int distance = (int) (Math.abs(touchY - lastTouchY) * 1000.0F / (now - lastEventTime));
                if (distance > minFlingVelocity * 3) {
                    return;
                }
                final BookImageView chileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
                if (chileView == null)
                    return;

                Rect hitRect = new Rect(chileView.getLeft() + BookImageView.LEFT_MARGIN + AbsViewGridBookShelf.rightInset,
                        chileView.getTop() + BookImageView.IMAGE_PADDING_TOP + BookImageView.TOP_MARGIN,
                        chileView.getRight() - BookImageView.RIGHT_MARGIN - AbsViewGridBookShelf.rightInset,
                        chileView.getBottom() - BookImageView.BOTTOM_MARGIN);
                if (hitRect.contains((int) touchX, (int) touchY)) {

                    if (touchState != 0) {
                        hoverStartTime = now;
                    }
                    touchState = 0;
                    // A folder may not be dropped onto a cover, so hovering one only clears the
                    // hover state.
                    if (draggingFolder) {
                        resetTouchState();
                        return;
                    }
                    BEvent.event("ps0603");
                    if (hoverPosition != -1 && hoverPosition != position) {
                        clearPressedItem();
                    }
                    highlightBook(chileView);
                    shrinkDragView();
                    hoverPosition = position;
                } else {
                    if (touchState != 1) {
                        hoverStartTime = now;
                    }
                    touchState = 1;
                    growDragView();
                    clearPressedItem();
                    if (now - hoverStartTime > 250L) {
                        // Moving forward onto a row's first column is ignored only while the
                        // finger is left of that cover.
                        if (position > maxFlingVelocity &&
                                position % getNumColumns() == 0 &&
                                touchX < chileView.getLeft() + BookImageView.LEFT_MARGIN + AbsViewGridBookShelf.rightInset
                                ) {
                            return;
                        }
                        if (position < maxFlingVelocity && ((position + 1) % getNumColumns() == 0)
                                && touchX > chileView.getRight() - BookImageView.RIGHT_MARGIN - AbsViewGridBookShelf.rightInset
                                ) {
                            return;
                        }

                        if (position > maxFlingVelocity
                                && (touchX < chileView.getRight() - BookImageView.RIGHT_MARGIN - AbsViewGridBookShelf.rightInset
                                && touchY < chileView.getBottom())
                                ) {
                            position--;
                        }
                        if (position != maxFlingVelocity) {
                            // position is now the final slot; reorderWithType handles both books
                            // and folders.
                            reorderWithType(position);
                        } else {
                            resetTouchState();
                        }
                    }
                }
            }
        } else {
            touchState = -1;
            growDragView();
            clearPressedItem();
        }
        lastHoverPosition = position;
    }

    private void resetTouchState() {
        lastHoverPosition = -1;
        touchState = -1;
        growDragView();
        clearPressedItem();
    }

    public void setGuideMode(boolean mode) {
        guideMode = mode;
    }

    /**
     * Moves the dragged book or folder to the hovered cell's shelf order. From order 3 to a target
     * at 7, updateShelfOrderSubtract1FromTo(3, 7) runs and the dragged item gets 7; from 7 to 3,
     * updateShelfOrderPlus1FromTo(3, 7) runs instead; equal orders change nothing.
     */
    private void reorderWithType(final int position) {
        if (!dragReady) {
            return;
        }
        if (!reorderEnabled) {
            return;
        } else {
            // Reordering is switched off before the writes; resetDrag turns it back on.
            reorderEnabled = false;
        }
        BEvent.event("mu0601");
        if (dragItem == null) {
            return;
        }
        int localOrder = 0;
        if (draggingFolder) {
            localOrder = DBAdapter.getInstance().queryShelfOrderByClass(
                    dragItem.className);
        } else {
            localOrder = DBAdapter.getInstance().queryShelfOrderById(dragItem.id);
        }
        int otherOrder = 0;
        final BookImageView chileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
        if (chileView == null) {
            return;
        }
        BookHolder item = chileView.getChildHolder(0);
        if (item == null) {
            return;
        }
        if (chileView.isFolder) {
            otherOrder = DBAdapter.getInstance().queryShelfOrderByClass(item.className);
        } else {
            otherOrder = DBAdapter.getInstance().queryShelfOrderById(item.id);
        }
        // 根据orderId来进行移动
        if (localOrder < otherOrder) {
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(localOrder,
                    otherOrder);
        } else if (localOrder > otherOrder) {
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(otherOrder,
                    localOrder);
        } else {
            return;
        }
        if (draggingFolder) {
            DBAdapter.getInstance().updateShelfOrderByClass(dragItem.className,
                    otherOrder);
        } else {
            DBAdapter.getInstance().updateShelfOrderById(dragItem.id, otherOrder);
        }
        bookShelfHelper = (IntValueHolder) getAdapter();
        bookShelfHelper.setValue(position);
        notifyShelfChanged();
        final ViewTreeObserver observer = getViewTreeObserver();
        // The old slot is kept for the animation and the target becomes the new slot.
        previousPosition = maxFlingVelocity;
        maxFlingVelocity = position;
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                // The shift starts from the old slot clamped into the visible range, since only
                // visible cells can be animated.
                if (previousPosition > getLastVisiblePosition()) {
                    previousPosition = getLastVisiblePosition();
                } else if (previousPosition < getFirstVisiblePosition()) {
                    previousPosition = getFirstVisiblePosition();
                }
                animateItemsShift(previousPosition, position);
                return true;
            }
        });
    }

    /**
     * Book-only form of reorderWithType used by handleDragToGrid: the dragged item's order is
     * looked up by id.
     */
    private void reorderTo(final int position) {
        if (!dragReady) {
            return;
        }
        if (!reorderEnabled) {
            return;
        } else {
            reorderEnabled = false;
        }
        BookHolder dragged = dragItem;
        if (dragged == null) {
            return;
        }
        int localOrder = DBAdapter.getInstance().queryShelfOrderById(dragged.id);
        int otherOrder = 0;
        final BookImageView otherChileView = (BookImageView) getChildAt(position
                - getFirstVisiblePosition());
        if (otherChileView == null) {
            return;
        }
        BookHolder item = otherChileView.getChildHolder(0);
        if (item == null) {
            return;
        }
        if (otherChileView.isFolder) {
            otherOrder = DBAdapter.getInstance().queryShelfOrderByClass(
                    item.className);
        } else {
            otherOrder = DBAdapter.getInstance().queryShelfOrderById(item.id);
        }
        // 根据orderId来进行移动
        if (localOrder < otherOrder) {
            DBAdapter.getInstance().updateShelfOrderSubtract1FromTo(localOrder,
                    otherOrder);
        } else if (localOrder > otherOrder) {
            DBAdapter.getInstance().updateShelfOrderPlus1FromTo(otherOrder,
                    localOrder);
        } else {
            return;
        }
        DBAdapter.getInstance().updateShelfOrderById(dragged.id, otherOrder);
        bookShelfHelper = (IntValueHolder) getAdapter();
        bookShelfHelper.setValue(position);
        notifyShelfChanged();
        previousPosition = maxFlingVelocity;
        maxFlingVelocity = position;
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                if (previousPosition > getLastVisiblePosition()) {
                    previousPosition = getLastVisiblePosition();
                } else if (previousPosition < getFirstVisiblePosition()) {
                    previousPosition = getFirstVisiblePosition();
                }
                // When previousPosition is still -1 after clamping, the shift runs from the new
                // position to the cell before the last visible one.
                if (previousPosition == -1) {
                    animateItemsShift(position, getLastVisiblePosition() - 1);
                } else {
                    animateItemsShift(previousPosition, position);
                }
                return true;
            }
        });
    }

    /**
     * Writes a handed-in book onto the shelf the first time the finger rests in a gap while there
     * is no slot yet (maxFlingVelocity -1). It takes the hovered cell's order (a type-13 cell
     * gives the last order plus 1), sets the book's shelf type to 1, calls deleteFolderIfIsEmpty
     * on its old class, and returns true; later calls return false.
     */
    private boolean moveOutOfFolder(final int position) {
        boolean result = false;
        if (maxFlingVelocity == -1 && !movedOutOfFolder) {
            final BookImageView chileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
            if (chileView == null) {
                return false;
            }
            BookHolder item = chileView.getChildHolder(0);
            if (item == null) {
                return false;
            }
            boolean isFolder = chileView.isFolder;
            result = true;
            int otherOrder;

            if (isFolder) {
                otherOrder = DBAdapter.getInstance().queryShelfOrderByClass(item.className);
                int last = DBAdapter.getInstance().queryLastOrder();
                DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(otherOrder, last);
            } else if (item.type == 13) {
                otherOrder = DBAdapter.getInstance().queryLastOrder() + 1;
            } else {
                otherOrder = DBAdapter.getInstance().queryShelfOrderById(item.id);
                int last = DBAdapter.getInstance().queryLastOrder();
                DBAdapter.getInstance().updateShelfOrderByFolderPlus1FromTo(otherOrder, last);
            }
            long bid = dragItem.id;
            DBAdapter.getInstance().updateShelftype(bid, 1);
            DBAdapter.getInstance().updateShelfOrderById(bid, otherOrder);
            DBAdapter.getInstance().deleteFolderIfIsEmpty(dragItem.className);

            bookShelfHelper = (IntValueHolder) getAdapter();
            bookShelfHelper.setValue(position);
            notifyShelfChanged();
            movedOutOfFolder = true;
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    // The slot is set only after layout, and the cells from the last visible one
                    // (final adapter item excluded) animate toward it.
                    maxFlingVelocity = position;
                    int lastVisiblePosition = getLastVisiblePosition();
                    int lastPosition = lastVisiblePosition == getAdapter().getCount() - 1
                            ? lastVisiblePosition - 1 : lastVisiblePosition;
                    animateItemsShift(Math.max(0, lastPosition), maxFlingVelocity);
                    return true;
                }
            });
        }
        return result;
    }

    /**
     * Animates the cover back over 200 ms; the folder background stays until the animation reports
     * status 2, after which a plain book hides it and drops the listener.
     */
    private void unhighlightBook(final BookImageView book) {
        if (book != null && book.selected) {
            book.selected = false;
            book.showFolderBackground = true;
            book.setIBgAnimationListener(new BgAnimationListener() {
                @Override
                public void onBgStateChanged(int status) {
                    if (status == 2) {
                        if (!book.isFolder) {
                            book.showFolderBackground = false;
                            book.setIBgAnimationListener(null);
                        }
                    }
                }
            });
            book.prepareCoverBoundsSwapped();
            book.startCoverBoundsAnimation(200L);
        }
    }

    /**
     * Marks the cover as a drop target, showing the folder background and animating the cover
     * bounds over 200 ms; does nothing if it is already selected.
     */
    private void highlightBook(BookImageView book) {
        if (book != null && !book.selected) {
            book.selected = true;
            book.showFolderBackground = true;
            book.prepareCoverBoundsNormal();
            book.startCoverBoundsAnimation(200L);
        }
    }

    /**
     * Release for a handed-in drag. While dragFromOutside is set it only keeps a copy of the event
     * for onAction(2); otherwise a release outside any cover goes to dropOnShelfEnd, and one over
     * another cover merges as in handleDragUp, ending in finishFolderMove.
     */
    public void handleDragOnShelf(MotionEvent event) {
        if (dragView != null && getCount() != 0) {
            dragView.setmMode(1);
            if (dragFromOutside) {
                pendingEvent = MotionEvent.obtain(event);
                return;
            }
            touchX = event.getX();
            // Event y converted to list coordinates, stored in touchY and kept locally.
            float y = touchY = event.getY() - getmOffsetTop();
            if (touchState != 0) {
                dropOnShelfEnd();
                return;
            }
            int position = pointToBookPosition((int) touchX, (int) y);
            if (position != maxFlingVelocity && position != -1 && !dragFromOutside) {
                final BookImageView toChileView = (BookImageView) getChildAt(position - getFirstVisiblePosition());
                if (toChileView == null) {
                    return;
                }
                dragView.isAnimatingX = true;
                int location[] = new int[2];
                toChileView.getLocationInWindow(location);
                float toX = location[0] + BookImageView.FIRST_COVER_CENTER_X;
                float toY = location[1] + BookImageView.FIRST_COVER_CENTER_Y_ALT;
                dragView.animateTo(touchX, toX, getMoveY(), toY, dragScale, BookImageView.SMALL_COVER_SCALE, 250L, -1, -1);
                if (toChileView.isFolder) {
                    toChileView.prepareCollapseAnimation();
                    toChileView.setBookCounts(toChileView.getChildHolderCount());
                    toChileView.expanded = true;
                    toChileView.setmITransAnimationListener(new IntEventCallback() {
                        @Override
                        public void onEvent(int event) {
                            if (event == 2) {
                                BookHolder itemOne = dragItem;
                                if (itemOne != null) {
                                    synchronized (DBAdapter.getInstance()) {
                                        DBAdapter.getInstance().updateBookClass(itemOne.id, toChileView.getFolderName());
                                        int first = DBAdapter.getInstance().queryFirstInFolderOrder(toChileView.getFolderName());
                                        DBAdapter.getInstance().updateShelfItemAll(itemOne.id, toChileView.getFolderName(),
                                                first - 1, -1, 3);

                                        // Every other item in the folder is moved one in-folder
                                        // order later, and the cursor is closed after the loop.
                                        Cursor c = DBAdapter.getInstance().queryShelfInFolderItemsByClass(toChileView.getFolderName());
                                        while (c.moveToNext()) {
                                            long itemid = c.getInt(c.getColumnIndex("shelfItemId"));
                                            if (itemid != itemOne.id) {
                                                int order = c.getInt(c.getColumnIndex("shelfItemOrderInFolder"));
                                                DBAdapter.getInstance().updateShelfOrderInFolder(itemid, order + 1);
                                            }
                                        }
                                        Util.close(c);
                                    }
                                }
                                finishFolderMove(toChileView);
                            }
                        }
                    });
                    toChileView.prepareCoverBoundsSwapped();
                    toChileView.selected = false;
                    toChileView.showFolderBackground = true;
                    toChileView.startCollapseAnimation(250L);
                } else {
                    toChileView.prepareExpandAnimation();
                    toChileView.scalingCover = true;
                    toChileView.expanded = true;
                    toChileView.setmITransAnimationListener(new IntEventCallback() {
                        @Override
                        public void onEvent(int event) {
                            if (event == 2) {
                                BookHolder itemOne = dragItem;
                                BookHolder itemSecond = toChileView.getChildHolder(0);
                                if (itemSecond == null) {
                                    return;
                                }
                                //第二个位置置换到拖入文件夹的位置
                                int lastOrder = DBAdapter.getInstance().queryShelfOrderById(itemSecond.id);
                                if (itemOne != null) {
                                    int folderIndex = 1;
                                    // Same free-name search as in handleDragUp, here bounded at
                                    // 10000.
                                    for (int i = 1; i < 10000; i++) {
                                        if (!DBAdapter.getInstance()
                                                .queryIfExisClassNameFolder(APP.getString(R.string.bksh_folder) + i)) {
                                            folderIndex = i;
                                            break;
                                        }
                                    }
                                    String className = APP.getString(R.string.bksh_folder) + folderIndex;
                                    // 利用事务提交起来进行操作
                                    synchronized (DBAdapter.getInstance()) {
                                        DBAdapter.getInstance().beginTransaction();
                                        DBAdapter.getInstance().updateBookClass(itemOne.id, className);
                                        DBAdapter.getInstance().updateBookClass(itemSecond.id, className);
                                        DBAdapter.getInstance().updateShelfItemAll(itemOne.id, className, 1000000, -1, 3);
                                        DBAdapter.getInstance().updateShelfItemAll(itemSecond.id, className, 1000001, -1, 3);
                                        DBAdapter.getInstance().insertShelfItemFolder(className, lastOrder);
                                        DBAdapter.getInstance().setTransactionSuccessful();
                                        DBAdapter.getInstance().endTransaction();
                                    }
                                }
                                if (itemSecond != null) {
                                    BookShelfManager.getInstance().removeBook(Long.valueOf(itemSecond.id));
                                }
                                finishFolderMove(toChileView);
                            }
                        }
                    });
                    toChileView.prepareCoverBoundsSwapped();
                    toChileView.selected = false;
                    toChileView.showFolderBackground = true;
                    toChileView.startExpandAnimation(250L);
                }
            } else {
                cancelDrag();
            }
        }
    }

    /**
     * Finds a visible folder cell whose name matches ignoring case; folders scrolled out are not
     * found, and null is returned.
     */
    public BookImageView getFolderView(String folderName) {
        int firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition = getLastVisiblePosition();
        for (int i = 0; i < lastVisiblePosition + 1 - firstVisiblePosition; i++) {
            BookImageView chileView = (BookImageView) getChildAt(i);
            if (chileView != null && chileView.isFolder && chileView.getFolderName().equalsIgnoreCase(folderName)) {
                return chileView;
            }
        }
        return null;
    }

    /**
     * Shows the original cell again after a return to a visible slot; the popup is dismissed as
     * soon as the cell reports status 1, or after 250 ms at the latest, and dismissPopup makes the
     * second call harmless.
     */
    private void restoreChildView() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopup();
            }
        }, 250L);
        final BookImageView chileView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
        if (chileView == null)
            return;
        chileView.setmIStartViewVisibleListener(new StatusCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 1) {
                    final BookImageView childView = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
                    if (childView != null) {
                        childView.setmIStartViewVisibleListener(null);
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissPopup();
                        }
                    });
                }
            }
        });
        chileView.setVisibility(View.VISIBLE);
        chileView.setDraging(false);
        chileView.invalidate();
    }

    private void updateOffsets() {
        updateOffsets(false);
    }

    /**
     * Measures dragPosition (the list's window top minus the notch) and both auto-scroll edges on
     * first use or when isTypeChange forces it: dragStartRow is 15 dp and lastDragX is the display
     * height minus twice topHeight, e.g. 2000 - 2 x 100 = 1800.
     */
    public void updateOffsets(boolean isTypeChange) {
        if (!guideMode) {
            if (dragPosition == -1 || isTypeChange) {
                int[] location = new int[2];
                getLocationInWindow(location);
                dragPosition = location[1] - NotchUtil.getNotchHeight();
                dragStartRow = Util.dipToPixel2(APP.getAppContext(), 15);
                lastDragX = (int) (DeviceInfor.DisplayHeight() - topHeight * 2.0F);
            }

            int[] position1 = Util.position1;
            // While Util.position1 is (0, 0), each call passes the first child to
            // Util.determinFirstPosition.
            if (position1[0] == 0 && position1[1] == 0) {
                Util.determinFirstPosition((BookImageView) getChildAt(0));
            }
        }
    }

    public void setFilterLongPress(boolean filterLongPress) {
        this.filterLongPress = filterLongPress;
    }
}
