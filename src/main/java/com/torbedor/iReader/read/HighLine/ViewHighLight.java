/*
 * A reader-page text selection view that draws a page snapshot, selection handles, a magnifier and
 * page-turn zones through the HighLighter and LayoutCore it is given, and turns touch gestures
 * into selection changes. ACTION_DOWN picks the handle under the finger with findHandle.
 * ACTION_MOVE updates touchPoint, lets dragHandle forward the moving end to
 * LayoutCore.highlightTo, then calls handleDown, which starts a repeating long-press runnable
 * while the finger rests in a turn zone. ACTION_UP runs finishSelection, which reports to the UI
 * Handler by message. handState, selection, showFlag and the pressed/pressTime/selectionPending
 * flags are shared between the touch path and that runnable.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 划线选词主类
 */
public class ViewHighLight extends View {
    /**
     * 第一个点显示
     */
    private final static int FLAG_HAND_TOP = 1;
    /**
     * 第二个点显示
     */
    private final static int FLAG_HAND_BOTTOM = 2;
    /**
     * 全部显示
     */
    private final static int FLAG_HAND_ALL = 3;
    /**
     * 进入长按状态后延时多久执行其他操作(ms)
     */
    public final int longPressDelay = 1500;
    /**
     * Bottom handle icon, loaded in init next to copyIconUp.
     */
    public Bitmap copyIconDown;
    /**
     * 屏幕高度
     */
    public int displayHeight;
    /**
     * 屏幕宽度
     */
    public int displayWidth;
    /**
     * Magnifier frame height, set in init to 1.5 times the magnifier bitmap height; a 40 px bitmap
     * gives 80 - 20 = 60 px.
     */
    public int handleHeight;
    /**
     * 把手图标尺寸
     */
    public Rect handleRect;
    /**
     * Magnifier frame width, 120 dp in pixels, also used as the width of the long-press progress
     * bar.
     */
    public int handleWidth;
    /**
     * UI handler that gets messages 2000, 2001 and 2003 and runs the long-press runnable; pending
     * 7007 messages are removed before each layout call.
     */
    public Handler handler;
    /**
     * 上把手落点
     */
    public RectF topHandleRect;
    /**
     * 下把手落点
     */
    public RectF bottomHandleRect;
    /**
     * 放大镜
     */
    public Bitmap magnifierBitmap;
    /**
     * 中间隆起的左右翻页的区域(屏幕绝对坐标)
     */
    public RectF nextPageArea, prevPageArea;
    /**
     * Fill for the long-press progress bar drawn inside the magnifier.
     */
    public Paint paint;
    /**
     * Fixed end of the selection while a handle is dragged; findHandle stores the endpoint
     * opposite the grabbed one.
     */
    public PointF handOffset;
    /**
     * 存储当前选区信息
     */
    public TwoPointF selection;
    /**
     * 长按检测的刷新间隔(ms)
     */
    private final static int TIME_PRESS_KEEP = 10;
    /**
     * 选区状态
     */
    public enum HandState {
        /**
         * 选区之外,不显示把手
         */
        out,
        /**
         * 划线选中
         */
        line,
        /**
         * 拖动上把手
         */
        hand_top,
        /**
         * 拖动下把手
         */
        hand_bottom
    }

    /**
     * Set on each ACTION_DOWN by findHandle and read by the move, draw and release paths; starts
     * as line.
     */
    public HandState handState;

    public HighLighter highlighter;

    public LayoutCore layoutCore;
    /**
     * 复制把手图标(上)
     */
    public Bitmap copyIconUp;
    /**
     * 触摸点坐标,显示放大镜选择框需要
     */
    public Point touchPoint;
    /****手势处理****/
    // 滑动速度阈值
    public float maxFlingVelocity, minFlingVelocity;
    // 主要用于滑动的速率
    public VelocityTracker velocityTracker;
    // 是否正在移动,用来跟踪移动事件
    public boolean moving;
    // 是否为多手指触控
    public boolean multiPointer;
    /**
     * While true, handleDown ignores the turn zones and drawMagnifier shows no progress bar.
     */
    public boolean locked;
    //长按开始的时间
    public long pressTime;
    /**
     * Set when a long press in a turn zone could not turn the page; it stops the runnable from
     * rescheduling until the finger leaves the zone or is lifted.
     */
    public boolean selectionPending;
    /**
     * Which turn zone the current press is in; passed to turnPage as its direction.
     */
    public boolean inNextArea;
    /**
     * True while the finger stays inside a turn zone; keeps the long-press runnable rescheduling.
     */
    public boolean pressed;
    //跟踪是否发生移动
    public boolean moved;
    /**
     * 10 dp; in line mode a drag must exceed this plus menuHeadHeight before it counts as the
     * first move.
     */
    public int touchSlop;
    //是否绘制把手
    public boolean handVisible;
    /**
     * Set on every forwarded drag and cleared on ACTION_UP; drawTurnPageArea draws only while
     * true.
     */
    public boolean turnPageVisible;
    //取词插件是否已安装
    public boolean dictInstalled;
    //菜单头部高度
    public int menuHeadHeight;

    /**
     * Height passed to the full constructor; the handle limits below are derived from it.
     */
    public int viewHeight;
    //把手可移动区域
    public int topLimit;
    /**
     * touchPoint.y follows the finger only while y lies strictly between topLimit and bottomLimit;
     * with a 1000 px view and a 50 px icon that is 50 to 950.
     */
    public int bottomLimit;

    //选区显示信息,FLAG_HAND_ALL等
    public int showFlag;

    //当前书籍
    public BookItem bookItem;

    /**
     * The collaborators are stored before init so init can read the start touch point and the turn
     * zones from highlighter. Only this constructor sets layoutCore, handler and the handle
     * limits, which drawing and touch handling need.
     */
    public ViewHighLight(Context context, Handler uiHandler,
                         HighLighter highlighter, LayoutCore layout,
                         BookItem bookItem, int height) {
        super(context);
        this.layoutCore = layout;
        this.handler = uiHandler;
        this.highlighter = highlighter;
        this.bookItem = bookItem;
        init(context);
        displayWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        viewHeight = height;
        bottomLimit = height - handleRect.height();
        topLimit = handleRect.height();
        // The header height is counted only when the system bar is shown, otherwise it is 0.
        menuHeadHeight = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? IMenu.MENU_HEAD_HEI : 0;
    }

    /**
     * Layout-inflation constructors: highlighter is null here, so init skips its block and the
     * limits stay 0.
     */
    public ViewHighLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewHighLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.handState = HandState.line;
        touchPoint = new Point();
        handOffset = new PointF();
        // Cached bitmaps; handleRect and handleHeight below are taken from their sizes, so they
        // must load.
        magnifierBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_plus);

        copyIconUp = VolleyLoader.getInstance().get(
                getContext(), R.drawable.copy_icon_up);
        copyIconDown = VolleyLoader.getInstance().get(
                getContext(), R.drawable.copy_icon_down);
        // Size of the top handle icon; it sets the handle hit boxes, the magnifier offset and the
        // drag limits.
        handleRect = new Rect(0, 0, copyIconUp.getWidth(), copyIconUp
                .getHeight());
        topHandleRect = new RectF();
        bottomHandleRect = new RectF();
        handleWidth = Util.dipToPixel(context, 120);
        touchSlop = Util.dipToPixel(context, 10);
        // 放大镜选框高度
        handleHeight = (magnifierBitmap.getHeight() << 1) - (magnifierBitmap.getHeight() >> 1);
        // Stays true until the first ACTION_UP.
        moving = true;
        // The magnifier starts at the initial long-press point, and the turn zones come from the
        // highlighter in screen coordinates.
        if (highlighter != null) {
            touchPoint.x = (int) highlighter.getTouchPointF().x;
            touchPoint.y = (int) highlighter.getTouchPointF().y;
            nextPageArea = this.highlighter.getTurnPageAreaNext();
            prevPageArea = this.highlighter.getTurnPageAreaPrev();
        }
        // Both handle bits set, so either handle can be grabbed until setSelection or turnPage
        // changes it.
        showFlag = FLAG_HAND_ALL;
        LOG.E("LOG", "AreaNext:" + nextPageArea + ",AreaPrev:" + prevPageArea);
        Util.closeHardwareAccelerated(this);
        paint = new Paint();
        // A mostly transparent green, so the page stays readable under the progress bar.
        paint.setColor(0x2200FF00);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Checked once here; it decides how a plain tap is selected and when a line drag is
        // forwarded.
        dictInstalled = PluginFactory.createPlugin("plugin_dict").isInstall(0, false);
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * 画绘制缓冲区图片
     *
     * @param canvas
     */
    private void drawPicture(Canvas canvas) {
        highlighter.drawPicture(canvas);
    }

    /**
     * Puts a frame about two frame heights above the finger, centred on it and kept within the
     * screen width, and redraws the page inside it shifted by offsetY so the text under the finger
     * shows. If the frame would start above 0 it moves below the finger and the shift turns
     * positive; with handleHeight 60, icon height 50 and touch y 100, top becomes 150 and offsetY
     * 60.
     */
    private void drawMagnifier(Canvas canvas) {
        // 选区为空或在选区外,不显示放大镜
        if (touchPoint.x == 0 || touchPoint.y == 0
                || handState == HandState.out)
            return;
        // 放大镜绘制选区
        // 放大镜偏移量
        int marginTop = handleHeight << 1;
        int marginSide = handleWidth >> 1;
        int offsetY = -(handleHeight + handleRect.bottom);
        int top = touchPoint.y - marginTop;
        int left = touchPoint.x - marginSide;
        // fix the position
        if (top < 0) {
            top = touchPoint.y + handleRect.bottom;
            offsetY = handleHeight;
        }
        if (left < 0) {
            left = 0;
        } else if (left + handleWidth > displayWidth) {
            left = displayWidth - handleWidth;
        }
        // The clip limits the full-page redraw to the frame; restore undoes both clip and shift
        // before the frame border is drawn.
        canvas.save();
        Rect bounds = new Rect(left, top, left + handleWidth, top + handleHeight);
        canvas.clipRect(bounds);
        canvas.translate(0, offsetY);
        //画本体
        drawPage(canvas);
        canvas.restore();
        canvas.save();
        // The frame border gets the same horizontal clamp as the clipped content so the two line
        // up.
        int startX = touchPoint.x - (handleWidth >> 1);
        if (startX + handleWidth > displayWidth) {
            startX = displayWidth - handleWidth;
        } else if (startX < 0) {
            startX = 0;
        }
        canvas.translate(startX, top);
        Rect chooseBounds = new Rect(0, 0, handleWidth, handleHeight);
        NinePatch ninePatch = new NinePatch(magnifierBitmap,
                magnifierBitmap.getNinePatchChunk(), null);
        ninePatch.draw(canvas, chooseBounds);
        // The bar grows from 0 to the full frame width over longPressDelay; 750 ms into a press
        // gives half the width. It is capped at full width once the delay passes.
        if (!locked && pressed) {
            float paintPercent = (System.currentTimeMillis() - pressTime) / (float) longPressDelay;
            if (paintPercent > 1f) {
                paintPercent = 1f;
            }
            RectF rect = new RectF(0, 0, handleWidth * paintPercent, handleHeight);
            canvas.drawRoundRect(rect, 3, 3, paint);
        }
        canvas.restore();
    }

    /**
     * Layers background, text bitmap, then the highlighter picture, all from the origin, so the
     * magnifier shows the same page as the view; recycled bitmaps are skipped.
     */
    private void drawPage(Canvas canvas) {
        Bitmap bgBitmap = layoutCore.getBgBitmap();
        Bitmap fontBitmap = layoutCore.getFontBitmap();
        if (null != bgBitmap && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, 0, 0, null);
        }
        if (null != fontBitmap && !fontBitmap.isRecycled()) {
            canvas.drawBitmap(fontBitmap, 0, 0, null);
        }
        highlighter.getPicture().draw(canvas);
    }

    /**
     * 绘制把手
     *
     * @param canvas
     */
    private void drawHand(Canvas canvas) {
        if (!handVisible) {
            return;
        }
        highlighter.drawHand(canvas);
    }

    /**
     * 绘制中间隆起的翻页区
     *
     * @param canvas
     */
    private void drawTurnPageArea(Canvas canvas) {
        if (!turnPageVisible) {
            return;
        }
        highlighter.drawTurnPageArea(canvas);
    }

    /**
     * Line and rect modes draw the same layers in the same order, so the magnifier and turn zones
     * lie over the handles; any other mode draws nothing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        HighLighter.SelectMode mode = highlighter.getSelectMode();
        super.onDraw(canvas);
        switch (mode) {
            case line: {
                drawPicture(canvas);
                drawHand(canvas);
                drawMagnifier(canvas);
                drawTurnPageArea(canvas);
                break;
            }
            case rect: {
                drawPicture(canvas);
                drawHand(canvas);
                drawMagnifier(canvas);
                drawTurnPageArea(canvas);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each hit box is twice the icon size, centred on a selection endpoint, and a handle counts
     * only if its bit is in showFlag. If both boxes are hit, the nearer endpoint wins and the
     * other becomes the anchor. Neither hit returns out, which makes finishSelection send message
     * 2001.
     */
    private HandState findHandle(int x, int y) {
        if (null == selection) {
            return HandState.out;
        }
        boolean isTop = false;
        boolean isBottom = false;
        topHandleRect.left = selection.mPoint1.x - handleRect.right;
        topHandleRect.right = selection.mPoint1.x + handleRect.right;
        topHandleRect.top = selection.mPoint1.y - handleRect.bottom;
        topHandleRect.bottom = selection.mPoint1.y + handleRect.bottom;

        bottomHandleRect.left = selection.mPoint2.x - handleRect.right;
        bottomHandleRect.right = selection.mPoint2.x + handleRect.right;
        bottomHandleRect.top = selection.mPoint2.y - handleRect.bottom;
        bottomHandleRect.bottom = selection.mPoint2.y + handleRect.bottom;

        // FLAG_HAND_ALL is 3, so it passes both the top bit 1 and the bottom bit 2.
        if (topHandleRect.contains(x, y)
                && (showFlag & FLAG_HAND_TOP) == FLAG_HAND_TOP) {
            isTop = true;
        }
        if (bottomHandleRect.contains(x, y)
                && (showFlag & FLAG_HAND_BOTTOM) == FLAG_HAND_BOTTOM) {
            isBottom = true;
        }
        if (isTop && isBottom) {
            if (TwoPointF.getDistanceOf(x, y, selection.mPoint1.x,
                    selection.mPoint1.y) > TwoPointF.getDistanceOf(x, y,
                    selection.mPoint2.x, selection.mPoint2.y)) {
                handOffset.set(selection.mPoint1.x, selection.mPoint1.y);
                return HandState.hand_bottom;
            } else {
                handOffset.set(selection.mPoint2.x, selection.mPoint2.y);
                return HandState.hand_top;
            }
        } else if (isTop && !isBottom) {
            handOffset.set(selection.mPoint2.x, selection.mPoint2.y);
            return HandState.hand_top;
        } else if (!isTop && isBottom) {
            handOffset.set(selection.mPoint1.x, selection.mPoint1.y);
            return HandState.hand_bottom;
        }
        return HandState.out;
    }

    /**
     * For a handle drag the pair is anchor plus finger, and highlightTo passes only the finger
     * point on. For a line drag from the start point, the first forward needs a distance above
     * touchSlop plus menuHeadHeight, e.g. 31 px with a 30 px slop and no header. Without the
     * dictionary plugin, shorter moves are forwarded too; with it, only once moved is set.
     */
    private void dragHandle(int x, int y, HandState state) {
        TwoPointF selectPointF = new TwoPointF();
        HighLighter.SelectMode mode = this.highlighter.getSelectMode();
        switch (state) {
            case hand_bottom: {
                turnPageVisible = true;
                selectPointF.mPoint1 = handOffset;
                selectPointF.mPoint2 = new PointF(x, y);
                if (mode == HighLighter.SelectMode.rect) {
                    highlightTo(selectPointF, true);
                } else {
                    highlightTo(selectPointF, false);
                }
                break;
            }
            case hand_top: {
                turnPageVisible = true;
                selectPointF.mPoint1 = handOffset;
                selectPointF.mPoint2 = new PointF(x, y);
                if (mode == HighLighter.SelectMode.rect) {
                    highlightTo(selectPointF, true);
                } else {
                    highlightTo(selectPointF, false);
                }
                break;
            }
            case line: {
                if (null == selection) {
                    break;
                }
                selectPointF.mPoint1 = this.highlighter.getTouchPointF();
                selectPointF.mPoint2 = new PointF(x, y);
                if (!moved && selectPointF.getDistance() > touchSlop + menuHeadHeight) {
                    moved = true;
                    turnPageVisible = true;
                    highlightTo(selectPointF, false);
                } else if (!dictInstalled || dictInstalled && moved) {
                    turnPageVisible = true;
                    highlightTo(selectPointF, false);
                }
                break;
            }
            default:
                break;
        }
        //选中手势
        handleDown(x, y);
    }

    /**
     * Only the first entry into a zone records pressTime and starts the runnable; staying in it
     * keeps pressed without rescheduling. Leaving both zones clears pressed and selectionPending,
     * which stops the runnable on its next tick.
     */
    private void handleDown(float x, float y) {
        if (prevPageArea != null && prevPageArea.contains(x, y) && !locked) {
            if (!pressed) {
                pressTime = System.currentTimeMillis();
                scheduleLongPress(x, y);
            }
            pressed = true;
            inNextArea = false;
        } else if (nextPageArea != null && nextPageArea.contains(x, y) && !locked) {
            if (!pressed) {
                pressTime = System.currentTimeMillis();
                scheduleLongPress(x, y);
            }
            pressed = true;
            inNextArea = true;
        } else {
            pressed = false;
            selectionPending = false;
        }
    }

    /**
     * Every event is fed to the velocity tracker. Only DOWN, UP and MOVE change state, and true is
     * always returned so the view receives the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int pointCount = event.getPointerCount();
        int pointIndex = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Message 2003 is sent on every touch down, before the handle lookup.
                handler.sendEmptyMessage(2003);
                handState = findHandle(x, y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                LOG.E("LOG", "ACTION_UP:" + pointIndex);
                // Zeroing the point hides the magnifier, because drawMagnifier returns when x or y
                // is 0.
                touchPoint.x = 0;
                touchPoint.y = 0;
                moving = false;
                finishSelection();
                invalidate();
                if (pointCount <= 1) {
                    multiPointer = false;
                    LOG.E("LOG", "not multiPointer");
                }
                turnPageVisible = false;
                pressed = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchPoint.x = x;
                // Outside the limits touchPoint.y keeps its last value, so the magnifier stops at
                // the edge.
                if (y < bottomLimit && topLimit < y) {
                    // For the top handle the magnifier point sits half an icon below the finger;
                    // for the other states it sits half an icon above.
                    if (handState == HandState.hand_top) {
                        // 偏移量:把手高度的一半
                        touchPoint.y = y + (handleRect.bottom >> 1);
                    } else {
                        touchPoint.y = y - (handleRect.bottom >> 1);
                    }
                }
                dragHandle(x, y, handState);
                invalidate();
                break;
            }
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * 启动长按检测流程
     *
     * @param x 按下X坐标
     * @param y 按下Y坐标
     */
    private void scheduleLongPress(final float x, final float y) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新放大镜进度
                invalidate();
                if (pressed && System.currentTimeMillis() - pressTime > longPressDelay) {
                    if (turnPage(inNextArea, x, y)) {
                        //翻页完成, 防止再进入选区流程
                        pressed = false;
                        pressTime = System.currentTimeMillis();
                    } else {
                        selectionPending = true;
                    }
                }
                if (pressed && !selectionPending) {
                    scheduleLongPress(x, y);
                }
            }
        }, TIME_PRESS_KEEP);
    }

    /**
     * A release outside the handles reports message 2001 with the mode ordinal. A release without
     * movement in line mode switches to rect mode, selects at the start point and reports the
     * selection. A release in rect mode reports it and logs an event. A first line release with
     * handles still hidden logs a tracking event. Handles become visible in every case but out.
     */
    private void finishSelection() {
        if (this.highlighter == null) {
            return;
        }
        HighLighter.SelectMode mode = this.highlighter.getSelectMode();
        if (handState == HandState.out) {
            Message msg = handler.obtainMessage();
            msg.what = 2001;
            msg.arg1 = mode.ordinal();
            handler.sendMessage(msg);
        } else {
            if (!moved && mode == HighLighter.SelectMode.line) {
                PointF point = highlighter.getTouchPointF();
                this.highlighter.setSelectMode(HighLighter.SelectMode.rect);
                selectAt(point.x, point.y);
                sendSelectionMessage();
            } else if (mode == HighLighter.SelectMode.rect) {
                sendSelectionMessage();
                BEvent.event("ps_adjust_line");
            } else if (mode == HighLighter.SelectMode.line && !handVisible) {
                if (bookItem != null) {
                    BEvent.firebaseEvent("book_read_click", "slid_note", String.valueOf(bookItem.mBookID), bookItem.mName);
                }
            }
            handVisible = true;
        }
        pressed = false;
        selectionPending = false;
    }

    /**
     * Without the dictionary plugin a plain tap selects a whole section; with it, only the point.
     */
    private void selectAt(float x, float y) {
        if (!dictInstalled) {
            selectSection(x, y);
        } else {
            highlightPoint(x, y);
        }
    }

    /**
     * Sends message 2000 carrying selection if setSelection was called, else the highlighter's
     * pair; obj stays null if both are missing.
     */
    private void sendSelectionMessage() {
        Message msg = handler.obtainMessage();
        msg.what = 2000;
        if (selection != null) {
            msg.obj = selection;
        } else if (highlighter != null) {
            msg.obj = highlighter.getTwoPointF();
        }
        handler.sendMessage(msg);
    }

    /**
     * The new holder keeps the caller's PointF references. The flag bits decide which handles
     * findHandle lets the user grab.
     */
    public void setSelection(TwoPointF point, int flag) {
        selection = new TwoPointF();
        selection.mPoint1 = point.mPoint1;
        selection.mPoint2 = point.mPoint2;
        showFlag = flag;
        LOG.I("LOG", "showFlag:" + flag);
        this.invalidate();
    }

    private boolean highlightTo(TwoPointF point, boolean isRect) {
        cancelPendingMessages();
        // A one-sided showFlag, set by turnPage, or FLAG_HAND_ALL lets the drag reach the layout.
        // Otherwise nothing is forwarded and false is returned. Only mPoint2 is passed on.
        if (showFlag == FLAG_HAND_TOP || showFlag == FLAG_HAND_BOTTOM
                || showFlag == FLAG_HAND_ALL) {
            return this.layoutCore.highlightTo(point.mPoint2.x, point.mPoint2.y,
                    isRect);
        } else {
            return false;
        }
    }

    private boolean highlightPoint(float x, float y) {
        cancelPendingMessages();
        return layoutCore.highlightPoint(x, y);
    }

    private boolean selectSection(float x, float y) {
        cancelPendingMessages();
        return this.layoutCore.highlightSect(x, y);
    }

    /**
     * A turn fails with a toast when the chapter has no page that way or showFlag already equals
     * that direction's one-sided value. On success showFlag narrows to one handle and the
     * highlight extends to the press point if the layout turned. A second long press in the next
     * zone after a turn finds FLAG_HAND_BOTTOM and fails, while the prev zone is still allowed.
     */
    private boolean turnPage(boolean next, float x, float y) {
        cancelPendingMessages();
        HighLighter.SelectMode mode = this.highlighter.getSelectMode();
        boolean isLast = false;
        boolean showed = false;
        if (next) {
            isLast = !this.layoutCore.hasNextPageThisChap();
            showed = showFlag == FLAG_HAND_BOTTOM;
            if (!isLast && !showed) {
                showFlag = FLAG_HAND_BOTTOM;
                if (this.layoutCore.onHighlightNextPage()) {
                    this.layoutCore.highlightTo(x, y, mode == HighLighter.SelectMode.rect);
                }
            }
        } else {
            isLast = !this.layoutCore.hasPrevPageThisChap();
            showed = showFlag == FLAG_HAND_TOP;
            if (!isLast && !showed) {
                showFlag = FLAG_HAND_TOP;
                if (this.layoutCore.onHighlightPrevPage()) {
                    this.layoutCore.highlightTo(x, y, mode == HighLighter.SelectMode.rect);
                }
            }
        }
        if (isLast || showed) {
            //满足任一条件即可失败,提示翻页失败
            APP.showToast(R.string.read_highlighter_toast);
            return false;
        }
        return true;
    }

    /**
     * Each layout-changing call first drops queued 7007 messages from the UI handler.
     */
    private void cancelPendingMessages() {
        if (handler != null) {
            handler.removeMessages(7007);
        }
    }
}
