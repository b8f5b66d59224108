/*
 * Grid of the books inside an open folder that turns a long press on a book into a drag.
 * Touch-down posts a 300 ms handler timer, and when it fires startDrag shows a floating
 * BookDragView in a full-window popup; later touches are forwarded to that view. Moves it reports
 * come back through dragFolderListener and either hand the drag to dismissListener, when the
 * finger rises above dragBottomLimit, or reorder the book by rewriting its in-folder order in the
 * database and animating the neighbours. autoScrollRunnable scrolls the grid while the finger
 * stays near the top or bottom edge. Drop animations end in dragAnimationListener, which restores
 * the cell and dismisses the popup; maxFlingVelocity carries the dragged book's adapter position
 * through every step.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;

import app.bookshelf.BookShelfManager;
import app.bookshelf.ScrollStateListener;
import app.region.NotchUtil;

import dialog.BookHolder;

import app.shelf.ShelfView;

import v9.ActionCallback;
import v9.BookImageCallback;
import shelflistener.DismissFolderListener;
import v9.IntListener;
import v9.IntTripleCallback;
import v9.IntValueHolder;
import v9.MotionCallback;
import v9.StringCallback;

/**
 * 文件夹里的master GridView<br>
 */
public class ViewGridFolder extends AbsViewGridBookShelf {

    /**
     * Receives the dragged book's holder and the drag view when a drag crosses above
     * dragBottomLimit; while it is null, such moves fall through to reordering instead.
     */
    public DismissFolderListener dismissListener;
    /**
     * 当前所在文件夹名字
     */
    public String className;
    /**
     * 拖出文件夹边界的位置
     */
    public int folderHeight;
    /**
     * 拖动时触发文件夹关闭的临界位置
     */
    public int dragBottomLimit;
    /**
     * Called with className after each successful swap in moveItem; moveItem calls it without a
     * null check, so it must be set before a drag can reorder.
     */
    public StringCallback   notifyListener;
    /**
     * Recomputed together with folderHeight and dragBottomLimit on every configuration change.
     */
    public int     screenHeight;// 全屏高度
    /**
     * Latest touch in view-local coordinates, updated on every event while the drag view is shown;
     * onDragMove, autoScrollRunnable and animateToSlot read these instead of the event itself.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Every constructor runs init, so the drag thresholds exist before the first touch.
     */
    public ViewGridFolder(Context context) {
        super(context);
        init(context);
    }

    public ViewGridFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewGridFolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The folder panel takes 80% of the display height, e.g. a 2000 px display gives
        // folderHeight 1600.
        screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        folderHeight = (int) (screenHeight * 0.8f);
        // 拖动启动点
        dragStartRow = Util.dipToPixel2(APP.getAppContext(), 25);
        // Finger y beyond which autoScrollRunnable scrolls downward: folderHeight less 130 dp,
        // e.g. 1600 px minus two 65 dp steps.
        lastDragX = folderHeight - Util.dipToPixel2(APP.getAppContext(), 65) * 2;
        // With 2000 px and 1600 px this is 400 minus the menu head height; a drag move above it
        // goes to dismissListener.
        dragBottomLimit = screenHeight - folderHeight - IMenu.MENU_HEAD_HEI;

    }

    /**
     * Stores the view's top in window coordinates, less the notch height, only while dragPosition
     * is still -1; toContentY adds it so y values match the popup, which is shown at window
     * origin.
     */
    private void captureWindowTop() {
        if (dragPosition == -1) {
            int[] location = new int[2];
            getLocationInWindow(location);

            dragPosition = location[1] - NotchUtil.getNotchHeight();
        }
    }

    /**
     * 取消长按事件
     */
    @Override
    public void cancelLongPress() {
        // Acts only when a press is pending: it unposts the long-press timer so startDrag cannot
        // fire, and leaves longPressed for the caller to clear.
        if (dragging) {
            final IreaderApplication appInstance = IreaderApplication.getInstance();
            appInstance.getHandler().removeCallbacks(longPressRunnable);
            dragging = false;
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after drawing, so the window location is read once the view is attached and laid
        // out.
        captureWindowTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the folder's name is being edited, every touch is consumed here and reaches neither
        // children nor onTouchEvent.
        if (callback.isAllSelected()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int getFingureCount() {
        // Counts only the attached child views, not every adapter item.
        return getChildCount();
    }

    @Override
    public int getImagePaddingTop() {
        return BookImageFolderView.folderPaddingTop;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the display height, so the folder thresholds are derived again.
        updateSizes();
    }

    /**
     * 处理状态的改变
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a drag view is shown every event is consumed here and passed on to it with y moved
        // into popup coordinates; the grid itself neither scrolls nor reports clicks.
        if (dragView != null && dragView.isShown()) {
            final int action = ev.getAction();
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    break;

                case MotionEvent.ACTION_MOVE:
                    ev.setLocation(lastTouchX, toContentY((int) lastTouchY));
                    dragView.onTouch(ev);
                    break;

                case MotionEvent.ACTION_UP:
                    ev.setLocation(lastTouchX, toContentY(lastTouchY));
                    dragView.onTouch(ev);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    ev.setLocation(lastTouchX, toContentY(lastTouchY));
                    dragView.onTouch(ev);
                    break;
            }

            // The previous y and event time are kept so onDragMove can measure finger speed
            // between two events.
            dragOffset = lastTouchY;
            lastScrollTime = ev.getEventTime();
            return true;
        } else if (scrolling) {
            if (dragging) {
                final IreaderApplication appInstance = IreaderApplication.getInstance();
                appInstance.getHandler().removeCallbacks(longPressRunnable);
                dragging = false;
            }
            longPressed = false;
            return super.onTouchEvent(ev);
        } else {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    int nPressedPos = -1;

                    // The down point goes into dragAlpha and dragOffsetY and the book under it
                    // into maxFlingVelocity; -1 means no book was hit and no timer is posted.
                    dragAlpha = (int) ev.getX();
                    dragOffsetY = (int) ev.getY();
                    nPressedPos = pointToBookPosition((int) dragAlpha, (int) dragOffsetY);
                    maxFlingVelocity = nPressedPos;
                    // 长按事件
                    if (maxFlingVelocity != -1) {
                        dragging = true;
                        longPressed = true;
                        final IreaderApplication appInstance = IreaderApplication.getInstance();
                        // If no up or slop-breaking move arrives within 300 ms, longPressRunnable
                        // starts the drag.
                        appInstance.getHandler().postDelayed(longPressRunnable, 300);
                    }

                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float x = (int) ev.getX(), y = (int) ev.getY();
                    // 取消长按事件
                    if (dragging || longPressed) {
                        // Leaving the slop around the down point cancels the pending long press,
                        // so the gesture is handled as a scroll.
                        boolean result = BookSHUtil.withinSlop(dragAlpha, dragOffsetY, x, y);
                        if (!result) {
                            final IreaderApplication appInstance = IreaderApplication.getInstance();
                            appInstance.getHandler().removeCallbacks(longPressRunnable);
                            dragging = false;
                            longPressed = false;
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP: {
                    // An up while longPressed is still true means the timer never fired, so it
                    // counts as a tap and is reported to shelfConfig as event 1. The child index
                    // is position minus first visible, e.g. position 7 with first visible 4 gives
                    // child 3.
                    if (action == MotionEvent.ACTION_UP && longPressed) {
                        BookImageFolderView mBookImageFolderView = (BookImageFolderView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
                        cancelLongPress();
                        longPressed = false;
                        if (shelfConfig != null) {
                            shelfConfig.onBookItemEvent(mBookImageFolderView,
                                    1,
                                    maxFlingVelocity - getFirstVisiblePosition());
                        }
                    }
                    // Every ending action clears the pressed highlight; the range check skips
                    // cells that scrolled out and the -1 no-hit case, which gives a negative
                    // index.
                    int unlightPos = maxFlingVelocity - getFirstVisiblePosition();
                    if (unlightPos >= 0 && unlightPos < getChildCount()) {
                        BookImageView view = (BookImageFolderView) getChildAt(unlightPos);
                        if (view != null) {
                            view.setDrawableColorFilter(false);
                        }
                    }

                    if (dragging) {
                        final IreaderApplication appInstance = IreaderApplication.getInstance();
                        appInstance.getHandler().removeCallbacks(longPressRunnable);
                        dragging = false;
                    }
                }
                break;
            }
            // The grid's own handling still runs, so scrolling and clicks keep working when no
            // drag is active.
            return super.onTouchEvent(ev);
        }
    }

    /**
     * moveItem passes this name to the database updates as the folder key.
     */
    public void setClassName(String folderName) {
        this.className = folderName;
    }

    public void setIDismissFolderLitener(
            DismissFolderListener iDismissFolderLitener) {
        this.dismissListener = iDismissFolderLitener;
    }

    public void setOnBookItemClickListener(
            BookItemClickListener l) {
        shelfConfig = l;
    }

    public void setiNotifyListener(StringCallback notifyListener) {
        this.notifyListener = notifyListener;
    }

    /**
     * Kept in bookAdapter; notifyLongPress calls it once the lift animation has ended.
     */
    public void setmILongClickListener(
            BookImageCallback mILongClickListener) {
        this.bookAdapter = mILongClickListener;
    }

    /**
     * 长按后开始拖动
     */
    private void startDrag(float centerX, float centerY) {
        // Lifts the pressed cell: it is marked as dragging and its drawing cache is copied into a
        // bitmap for the floating view. A full-window popup holding dragLayout is opened, and the
        // copy is animated from the cell centre to the finger, scaling from 1 to 1.1 over 250 ms
        // under animation id 21.
        BookImageFolderView bookImageFolderView = (BookImageFolderView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
        bookImageFolderView.setDraging(true);
        bookImageFolderView.clearAnimation();
        bookImageFolderView.setDrawableColorFilter(false);

        // In normal mode the lifted book also becomes selected.
        if (BookShelfManager.getInstance().getReadState() == ShelfView.EditMode.Normal) {
            bookImageFolderView.setmImageStatus(BookImageView.BookImageStatus.Selected);
        }

        // Holder of the dragged book; moveItem reads its bookId and dismissListener receives it.
        dragListener = bookImageFolderView.getChildHolder(0);
        bookImageFolderView.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            // The copy keeps the image after destroyDrawingCache below; if creating it throws, the
            // method returns before any popup is shown.
            bitmap = Bitmap.createBitmap(bookImageFolderView.getDrawingCache());
            VolleyLoader.getInstance().addCache(
                    "drag_bitmap_cache_folder",
                    bitmap);
        } catch (Exception e) {
            return;
        }

        bookImageFolderView.destroyDrawingCache();
        dragView = (BookDragView) dragLayout.findViewById(com.torbedor.read.R.id.bookshelf_book_image);
        dragView.reset();
        // 设置是否书架上拖出的标示
        dragView.inFolder = true;
        dragView.setmIDragOnBookFolderListener(dragFolderListener);
        popupWindow = new BasePopupWindow(dragLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // setAttachedInDecor exists only from API 22, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupWindow.setAttachedInDecor(false);
        }
        dragView.setmIDragAnimationListener(dragAnimationListener);
        // Stays true until dragAnimationListener sees animation 21 end.
        dragView.isAnimatingX = true;

        // The start point is the cell centre in window coordinates with the notch removed; the end
        // point is the down point moved into popup coordinates.
        int[] location = new int[2];
        bookImageFolderView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // 设置动画样式
        dragView.animateTo(left + BookImageView.HALF_VIEW_WIDTH, // left
                centerX, // left
                top + BookImageFolderView.centerY - NotchUtil.getNotchHeight(), // top
                toContentY(centerY), // top
                1f, // scale
                1.1f, // scale
                250L, // time
                21,
                -1);

        // The bounds put centerY pixels of the image above the drag view's anchor and centre it
        // horizontally, so the point animateTo moves sits at the book's centre.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setBounds(new Rect(-BookImageView.HALF_VIEW_WIDTH,
                -BookImageFolderView.centerY,
                BookImageView.HALF_VIEW_WIDTH,
                BookImageFolderView.bottomGap));

        dragView.setImageDrawable(bitmapDrawable);

        // The adapter is given the dragged position; the drop handlers for ids 22 and 23 later
        // pass -100 instead.
        bookShelfHelper = (IntValueHolder) getAdapter();
        if (bookShelfHelper != null) {
            bookShelfHelper.setValue(maxFlingVelocity);
        }

        popupWindow.showAtLocation(this, Gravity.LEFT | Gravity.TOP, 0, 0);
        // Once the drag view reports visibility 1 while shown, the listener removes itself and the
        // original cell is hidden on the next handler pass, so only the floating copy is visible.
        dragView.setmIBookDragViewVisibleListener(new IntListener() {

            @Override
            public void onInt(int visibility) {
                switch (visibility) {
                    case 1:
                        if (dragView != null && dragView.isShown()) {
                            dragView.setmIBookDragViewVisibleListener(null);
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                                @Override
                                public void run() {
                                    BookImageView childView = (BookImageFolderView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
                                    if (childView != null) {
                                        childView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // When the drag view detaches, the popup and drag-view references are dropped and the
        // folder enters Edit_Normal mode with the dragged cell.
        dragView.setonViewStateChangeListener(new BookDragView.ViewStateListener() {
            @Override
            public void onDetached() {

                if (dragView != null) {
                    dragView.setmMode(0);
                }
                popupWindow = null;
                dragView = null;

                if (callback != null) {
                    final BookImageFolderView dragItem = (BookImageFolderView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());
                    callback.enterEditMode(ShelfView.EditMode.Edit_Normal, dragItem, null);
                }

            }
        });
    }

    /**
     * Drop animation from the finger toward the book's slot, scaling from 1.1 back to 1. A slot
     * below the visible rows flies off the bottom at 1.1 times screenHeight (id 23); a slot above
     * flies to the top of the folder panel (id 23); a visible slot lands on its cell centre (id
     * 22).
     */
    private void animateToSlot() {

        if (dragView == null) {
            return;
        }
        dragView.isAnimatingY = true;
        dragView.setmMode(1);
        if (maxFlingVelocity > getLastVisiblePosition()) {// 超过最后一个子项
            // Only the x is needed here, taken from child index position modulo columns, e.g.
            // position 13 in 4 columns uses child 1.
            View childView = getChildAt(maxFlingVelocity % getNumColumns());
            if (childView == null) {
                return;
            }
            int[] location = new int[2];
            childView.getLocationInWindow(location);
            // 设置动画样式
            dragView.animateTo(lastTouchX, // selfX
                    location[0] + BookImageView.HALF_VIEW_WIDTH, // left
                    toContentY(lastTouchY), // selfY
                    (int) (screenHeight * 1.1), // top
                    1.1f, // scale
                    1f, // scale
                    250L, // time
                    23,
                    -1);
        } else if (maxFlingVelocity < getFirstVisiblePosition()) {// 小于第一个子项
            View childView = getChildAt(maxFlingVelocity % getNumColumns());
            if (childView == null) {
                return;
            }
            int[] location = new int[2];
            childView.getLocationInWindow(location);
            // 设置动画样式
            dragView.animateTo(lastTouchX, // selfX
                    location[0] + BookImageView.HALF_VIEW_WIDTH, // left
                    toContentY(lastTouchY), // selfY
                    screenHeight - folderHeight + Util.dipToPixel2(APP.getAppContext(), 65) + BookImageFolderView.folderPaddingTop,
                    // top
                    1.1f, // scale
                    1f, // scale
                    250L, // time
                    23,
                    -1);
        } else {
            ImageView dragItem = (BookImageView) getChildAt(maxFlingVelocity - getFirstVisiblePosition());

            if (dragItem == null) {
                return;
            }
            int[] location = new int[2];
            dragItem.getLocationInWindow(location);
            // 设置动画样式
            dragView.animateTo(lastTouchX, // selfX
                    location[0] + BookImageView.HALF_VIEW_WIDTH, // left
                    toContentY(lastTouchY), // selfY
                    location[1] + BookImageFolderView.centerY - NotchUtil.getNotchHeight(), // top
                    1.1f, // scale
                    1f, // scale
                    250L,
                    22,
                    -1);
        }

    }

    /**
     * 拖到文件夹上方时关闭文件夹，否则处理换位置
     */
    private void checkDismiss(MotionEvent ev) {

        // Called for every move of the drag view. Above dragBottomLimit, with a listener set, a
        // behaviour event is recorded, auto-scroll stops, and the drag is handed to
        // dismissListener along with recycleListener for dismissing the popup later.
        float eventY = ev.getY();
        if (eventY < dragBottomLimit) {
            {
                BEvent.event("ps0602");
                if(dismissListener != null){
                    dropAllowed = false;
                    removeCallbacks(autoScrollRunnable);
                    dragView.setmIRecyleFolderListener(recycleListener);
                    dismissListener.onDismiss(dragListener, dragView);
                    return;
                }
            }
        }

        // Otherwise the move is treated as a possible reorder.
        onDragMove(ev);
    }

    private void dismissPopupDelayed() {
        // The popup is removed 250 ms after the drop animation ends.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissPopup();
            }
        }, 250L);
    }

    /**
     * popupWindow is cleared in finally even if dismiss throws, so the next drag opens a fresh
     * popup.
     */
    void dismissPopup() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            popupWindow = null;
        }
    }

    /**
     * Reports the long press only after the lift animation, and only when the cell and callback
     * both exist.
     */
    private void notifyLongPress() {
        BookImageView longPressedItem = (BookImageFolderView) getChildAt(maxFlingVelocity
                - getFirstVisiblePosition());
        if (bookAdapter != null && longPressedItem != null) {
            bookAdapter.onBookImage(longPressedItem,
                    1);
        }
    }

    /**
     * Same derivation as init; dragStartRow and lastDragX keep their first values.
     */
    private void updateSizes() {
        screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        folderHeight = (int) (screenHeight * 0.8f);
        dragBottomLimit = screenHeight - folderHeight - IMenu.MENU_HEAD_HEI;
    }

    /**
     * Type 1 turns reordering off through enabled; type 2 turns it back on and acts on the
     * animation id. 21 ends the lift and reports the long press. 22 ends a drop onto a visible
     * slot: auto-scroll stops, the adapter gets -100, the cell is shown again and the popup closes
     * after 250 ms. 23 does the same for an off-screen slot without touching a cell.
     */
    public IntTripleCallback dragAnimationListener = new IntTripleCallback() {

        @Override
        public void onValues(int finishType, int whichAnim, int animId) {
            switch (finishType) {
                case 1:
                    enabled = false;
                    break;
                case 2:
                    enabled = true;
                    switch (whichAnim) {
                        case 21:
                            dragView.isAnimatingX = false;
                            notifyLongPress();
                            break;
                        case 22:
                            stopAutoScroll();
                            bookShelfHelper = (IntValueHolder) getAdapter();
                            if (bookShelfHelper != null) {
                                bookShelfHelper.setValue(-100);
                            }

                            BookImageFolderView dragItem = (BookImageFolderView) getChildAt(maxFlingVelocity
                                    - getFirstVisiblePosition());
                            if (dragItem != null) {
                                dragItem.setDraging(false);
                                dragItem.setVisibility(View.VISIBLE);
                            }

                            dismissPopupDelayed();
                            break;

                        case 23:
                            stopAutoScroll();
                            bookShelfHelper = (IntValueHolder) getAdapter();
                            if (bookShelfHelper != null) {
                                bookShelfHelper.setValue(-100);
                            }
                            dismissPopupDelayed();
                            break;
                        default:
                            break;
                    }

                default:
                    break;
            }
        }
    };

    /**
     * Type 1 is a drag move, sent to checkDismiss; type 2 starts the drop animation.
     */
    public MotionCallback dragFolderListener = new MotionCallback() {

        @Override
        public void onMotion(int type, MotionEvent ev) {
            switch (type) {
                case 1:
                    checkDismiss(ev);
                    break;
                case 2:
                    animateToSlot();
                    break;
            }
        }

    };

    /**
     * Moves the dragged book into slot nPos: database rows between the two books' in-folder orders
     * are shifted by one toward the gap, then the dragged book takes the target's old order. E.g.
     * dragged order 2 onto order 5 shifts the rows in between down and gives the book 5. Equal
     * orders change nothing.
     */
    private void moveItem(int nPos) {
        if (!enabled) {
            return;
        }

        // A second swap cannot start until animationIdle is set again, since it is cleared below
        // after each swap.
        if (!animationIdle) {
            return;
        }
        int shelfOrderInFolder = DBAdapter.getInstance().queryShelfOrderInFolderById(dragListener.bookId);

        BookImageFolderView childView = (BookImageFolderView) getChildAt(nPos - getFirstVisiblePosition());
        if (childView == null) {
            return;
        }

        BookHolder target = childView.getChildHolder(0);
        if (target == null) {
            return;
        }
        int swapDragOrderInFolder = DBAdapter.getInstance().queryShelfOrderInFolderById(target.bookId);

        if (shelfOrderInFolder < swapDragOrderInFolder) {
            DBAdapter.getInstance().updateShelfOrderInFolderSubtract1FromTo(shelfOrderInFolder, swapDragOrderInFolder, className);
        } else if (shelfOrderInFolder > swapDragOrderInFolder) {
            DBAdapter.getInstance().updateShelfOrderInFolderPlus1FromTo(swapDragOrderInFolder, shelfOrderInFolder, className);
        } else {
            return;
        }
        // Cleared only once the orders have actually changed.
        animationIdle = false;

        DBAdapter.getInstance().updateShelfOrderInFolderById(dragListener.bookId, swapDragOrderInFolder);

        // The adapter follows the book to its new slot, and the folder name is reported so
        // listeners can refresh.
        bookShelfHelper = (IntValueHolder) getAdapter();
        bookShelfHelper.setValue(nPos);

        notifyListener.onString(className);

        // downPosition keeps the old slot while maxFlingVelocity now follows the book.
        downPosition = maxFlingVelocity;
        maxFlingVelocity = nPos;
        ViewTreeObserver book = getViewTreeObserver();

        // Waits for the next pre-draw, after the grid has laid out again, and removes itself so
        // the shift runs once. The old slot is clamped to the visible range, e.g. old slot 2 with
        // first visible 4 animates from 4.
        book.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                book.removeOnPreDrawListener(this);
                {

                    if (downPosition > getLastVisiblePosition()) {
                        downPosition = getLastVisiblePosition();
                    } else if (downPosition < getFirstVisiblePosition()) {
                        downPosition = getFirstVisiblePosition();

                    }

                    animateItemsShift(downPosition, nPos);
                }
                return true;
            }
        });

    }

    /**
     * Clears the per-drag touch history and allows swaps again; longPressRunnable calls it right
     * before startDrag.
     */
    public void resetDrag() {
        pressedPosition = -1;
        dragOffset = 0;
        lastScrollTime = 0;
        dropAllowed = false;
        animationIdle = true;
    }

    public void onDragMove(MotionEvent ev) {// 处理换位置
        if (!enabled) {
            return;
        }

        if (!animationIdle) {
            return;
        }

        // 自动滚动中不处理
        if (dropAllowed) {
            return;
        }

        // Each move schedules an auto-scroll check 10 ms later; while it scrolls dropAllowed is
        // true and the check above blocks swaps.
        postDelayed(autoScrollRunnable, 10L);

        long eventTime = ev.getEventTime();
        // Finger speed in pixels per second since the previous event, e.g. 30 px in 20 ms gives
        // 1500. Faster than three times touchSlop counts as passing over, so the hovered slot is
        // forgotten and no swap happens.
        if ((int) (Math.abs(lastTouchY - dragOffset) * 1000.0F / (eventTime - lastScrollTime)) > touchSlop * 3) {
            pressedPosition = -1;
            return;
        }

        // Nothing happens over the book's own slot or over empty space (-1).
        int nPos = getPositionForPoint((int) lastTouchX, (int) lastTouchY);
        if (nPos == maxFlingVelocity || nPos == -1) {

        } else {
            // A swap needs the finger to stay over one slot for more than 250 ms; the hold timer
            // restarts whenever the hovered slot changes.
            if (nPos != pressedPosition) {
                lastTouchTime = eventTime;
            }
            long holdTime = eventTime - lastTouchTime;
            if (holdTime > 250) {
                BookImageFolderView afterChild = (BookImageFolderView) getChildAt(nPos - getFirstVisiblePosition());
                // 移动到最左侧不交换
                if (nPos > maxFlingVelocity && (nPos) % getNumColumns() == 0) {
                    if (lastTouchX < afterChild.getLeft() + BookImageView.LEFT_MARGIN + rightInset) {
                        return;
                    }
                }
                // 移动到最右侧不交换
                else if (nPos < maxFlingVelocity && (nPos + 1) % getNumColumns() == 0) {
                    if (lastTouchX > afterChild.getRight() - BookImageView.RIGHT_MARGIN - rightInset) {
                        return;
                    }
                }
                // Moving forward with the finger before the target's right margin and above its
                // bottom drops the book just before the target, e.g. dragging slot 1 over slot 4
                // moves it to 3.
                if ((nPos > maxFlingVelocity)
                        && (lastTouchX < afterChild.getRight() - BookImageView.RIGHT_MARGIN - rightInset)
                        && (lastTouchY < afterChild.getBottom())) {
                    --nPos;
                }

                if (nPos != maxFlingVelocity) {
                    moveItem(nPos);
                }
            }
        }
        // Remembered so the hold time keeps counting while the slot stays the same.
        pressedPosition = nPos;
    }

    /**
     * View-local y plus the offset from captureWindowTop gives the y used inside the popup.
     */
    private int toContentY(float y) {
        return (int) (y + dragPosition);
    }

    /**
     * Given to the drag view when it is handed to dismissListener, so the popup can be closed
     * afterwards.
     */
    public ActionCallback recycleListener = new ActionCallback() {
        @Override
        public void onAction() {
            dismissPopup();
        }
    };

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // Clearing dropAllowed lets onDragMove consider swaps again.
        removeCallbacks(autoScrollRunnable);
        dropAllowed = false;
    }

    /**
     * 长按启动定时器
     */
    public Runnable longPressRunnable = new Runnable() {
        // Fires 300 ms after touch-down. The drag starts only if the pressed book lies between the
        // first and last visible positions; clearing longPressed first keeps the later up from
        // also counting as a tap.
        @Override
        public void run() {
            resetDrag();
            if (maxFlingVelocity <= getLastVisiblePosition()
                    && maxFlingVelocity >= getFirstVisiblePosition()) {
                longPressed = false;
                startDrag(dragAlpha, dragOffsetY);
            } else {
                dragging = false;
            }
        }
    };

    /**
     * While the drag view is shown, a finger below lastDragX scrolls down by horizontalSpacing if
     * more content lies below, and a finger above dragStartRow scrolls up if content lies above.
     * Either case repeats every 10 ms; in any other case dropAllowed is cleared and swaps resume.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            {
                if (dragView != null && dragView.isShown()) {
                    if (lastTouchY > lastDragX) {
                        if ((getLastVisiblePosition() != getCount() - 1)
                                || getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop() + BookImageFolderView.fullHeight > getHeight()) {
                            dropAllowed = true;
                            smoothScrollBy(horizontalSpacing, 10);
                            postDelayed(autoScrollRunnable, 10);
                            return;
                        }
                    }
                }
                if (dragView != null && dragView.isShown()) {
                    if (lastTouchY < dragStartRow) {
                        if ((getFirstVisiblePosition() != 0)
                                || getChildAt(0).getTop() < 0) {
                            dropAllowed = true;
                            int distance = -horizontalSpacing;
                            // 顶部剩余距离小于单次滚动距离时，只滚动剩余距离
                            if (getFirstVisiblePosition() == 0
                                    && (getChildAt(0).getTop() < 0)
                                    && getChildAt(0).getTop() > distance) {
                                // E.g. a spacing of 40 with the first child's top at -15 scrolls
                                // only -15, so the first row stops flush with the top.
                                distance = getChildAt(0).getTop();
                            }
                            smoothScrollBy(distance, 10);
                            postDelayed(autoScrollRunnable, 10);
                            return;
                        }
                    }
                }
                dropAllowed = false;
            }
        }
    };

}
