/*
 * Draws the reading view's highlight layer for a layout core that calls back through
 * ICoreDrawCallback. It fills highlight and search-keyword backgrounds, underlines saved
 * highlights, draws coloured action markers, the bookmark ribbon, image frames and gallery page
 * badges, and the selection handles. Saved-mark colours come from DBAdapter by mark id. Every
 * colour passes through a static "light" percent that can replace its HSL lightness. Selection
 * geometry arrives through setPoints, which stores it in shared fields and posts message 7007 to
 * the Handler; the UI later calls drawHand, drawPicture or the turn-page area methods, which read
 * those same fields. The core must be set with setCore before page decorations are drawn.
 */
package com.torbedor.iReader.JNI.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextPaint;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.highlight.MarkLineInfo;
import com.torbedor.iReader.JNI.highlight.MarkRenderDrawParam;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class HighLighter implements ICoreDrawCallback {
    /**
     * Receives the message codes posted here (7007, 7008, 7009, 8000, 8001); recycle() sets it to
     * null.
     */
    private Handler mHandler;
    private LayoutCore mCore;
    /**
     * One Picture instance is handed to the core by getPicture, replayed by drawPicture and
     * emptied by clearPicture.
     */
    private Picture mPicture;
    /**
     * The interface setPoints replaces this reference with the caller's PointF, while the float
     * overload writes into whatever object it currently holds, so that caller's PointF can then be
     * modified.
     */
    private PointF mTouchPointF;
    private boolean mBookMarkAniming;
    /**
     * Point1 is the top-left of the selection's start, point2 the bottom-right of its end; the
     * same instance is sent as msg.obj on every 7007 message, so a receiver sees later updates to
     * it.
     */
    private TwoPointF mTwoPointF;
    /**
     * Stays null until setHighlightTurnPagePoints runs; drawing methods use it as the guard for
     * the turn-page areas.
     */
    private TwoPointF mTurnPagePoints;
    private RectF mTurnPageAreaPrev;
    private RectF mTurnPageAreaNext;
    /**
     * Reused on every drawActionTrigger call and returned to the caller, so the caller receives
     * the same object each time.
     */
    private RectF mTriggerRect = new RectF();


    /**
     * Shared by all instances; a value above 0 makes every colour helper replace the colour's HSL
     * lightness, while 0 or less leaves colours raw.
     */
    private static float mColorLightPercent;
    /**
     * Raw, unadjusted selection colour, restored to the selection paint when the light percent
     * drops to 0 or below.
     */
    private static int mSelectColor;

    /**
     * 高亮模式
     */
    private SelectMode mSelectMode = SelectMode.line;

    /**
     * 选择模式
     */
    public enum SelectMode {
        line, rect
    }

    /**
     * Bit values 1, 2 and 4; of these, only MARK_LINE_MIDDLE is matched in this class, as a
     * markType that gets a filled highlight rectangle.
     */
    public static final int MARK_LINE_START = 1;
    public static final int MARK_LINE_MIDDLE = 2;
    public static final int MARK_LINE_END = 4;
    /**
     * 选中模式
     */
    public static final int MARK_TYPE_SELECT = -1;
    /**
     * 高亮颜色
     */
    public static final int HIGHLIGHT_COLOR = 0x552e4f51;
    /**
     * 线条颜色
     */
    public static final int HIGHLIGHT_MARKLINE_COLOR = 0xffff7800;

    /**
     * Colour of the rounded background drawn for markType -2.
     */
    public static final int SEARCH_KEYWORDS_COLOR = 0xffffa200;

    /**
     * 线条宽
     */
    public static final int HIGHLIGHT_MARKLINE_WIDTH = 2;

    /**
     * Corner radius in pixels, converted from SEARCH_KEYWORDS_ROUND dp in the constructor.
     */
    private int mRoundSearchKeyWords;
    /**
     * 翻页区域宽度
     */
    private int mTurnPageAreaWidth;
    /**
     * 橙色标记
     */
    public static final int LINE_COLOR_ORANGE = 0xffff7200;
    /**
     * A LayerDrawable; its companion field below is the layer with id shape_mark_color, recoloured
     * in place so this drawable shows the new tint when drawn.
     */
    private Drawable mMarkDrawableOrange;
    private GradientDrawable mMarkBgDrawableOrange;
    /**
     * 绿色标记
     */
    public static final int LINE_COLOR_GREEN = 0xff56bb36;
    private Drawable mMarkDrawableGreen;
    private GradientDrawable mMarkBgDrawableGreen;
    /**
     * 蓝色标记
     */
    public static final int LINE_COLOR_BLUE = 0xff42a9f1;
    private Drawable mMarkDrawableBlue;
    private GradientDrawable mMarkBgDrawableBlue;
    /**
     * 紫色标记
     */
    public static final int LINE_COLOR_PURPLE = 0xffa45fdf;
    private Drawable mMarkDrawablePurple;
    private GradientDrawable mMarkBgDrawablePurple;

    /**
     * These paints are static and shared by all instances, and each constructor replaces them, so
     * the static setColorLightPercent acts on the paints of the most recently built HighLighter.
     */
    private static Paint mPaintHighlight;
    private static Paint mPaintHighlightRemark;
    private static Paint mPaintHighlightSelect;
    private static Paint mPaintSearchKeyWords;
    /**
     * 点中手柄的半径
     */
    private float mRadius;
    /**
     * 只包含HandRect
     */
    public static final int SHOW_FLAG_BEGIN = 0x01;
    /**
     * 仅包含HandRect2
     */
    public static final int SHOW_FLAG_END = 0x02;
    /**
     * 包含HandRect和HandRect2
     */
    private int mShowFlag;

    public static final int BOUND_CAN_PINCH_IMG = 3;
    /**
     * 搜索关键字圆角半径
     */
    public static final int SEARCH_KEYWORDS_ROUND = 3;
    /**
     * 手柄半径
     */
    public static final int RADIUS = 4;

    /**
     * 记录选择条 下是或者是横竖屏布局
     */
    private boolean mIsVerticalLayout = false;

    /**
     * Scanned by currPageIsHasBookMark; null means no bookmark ribbon is ever drawn.
     */
    private List<ReadState> mBookMarks;
    private Bitmap mBookMarkBitmap;

    /**
     * Pixel sizes computed once from the application context, used to lay out the gallery page
     * badge.
     */
    private int dip50 = Util.dipToPixel(APP.getAppContext(), 50);
    private int dip30 = Util.dipToPixel(APP.getAppContext(), 30);
    private int dip20 = Util.dipToPixel(APP.getAppContext(), 20);
    private int dip10 = Util.dipToPixel(APP.getAppContext(), 10);
    private int sp12 = Util.sp2px(APP.getAppContext(), 12.0f);
    /**
     * Reused across calls; drawGalleryImageEffect resets its colour and text size on each call.
     */
    private TextPaint textPaint = new TextPaint();

    /**
     * 高亮颜色，根据色盘来变化
     */
    private int mActionColor;

    /**
     * Size of the mark bitmap, used as half-extents, so the trigger rectangle is twice the bitmap
     * size and centred on the mark's bottom-right corner.
     */
    private int mTriggerWidth;
    private int mTriggerHeight;

    /**
     * 底部标记的行高
     */
    private float mLineBomH;

    /**
     * 顶部标记的行高
     */
    private float mLineTopH;

    /**
     * Reused buffer for the growing rectangle drawn by drawTurnPageAreaAnim.
     */
    private RectF mTurnPageAreaAnim;

    public HighLighter(Handler handler) {
        // 2 dp converted to pixels; the same stroke width is shared by the remark and selection
        // paints.
        int lineWidth = Util.dipToPixel2(APP.getAppContext(), HIGHLIGHT_MARKLINE_WIDTH);
        mRadius = Util.dipToPixel2(APP.getAppContext(), RADIUS);
        mPaintHighlight = new Paint();
        mPaintHighlight.setColor(HIGHLIGHT_COLOR);

        mPaintSearchKeyWords = new Paint();
        mPaintSearchKeyWords.setColor(SEARCH_KEYWORDS_COLOR);

        mPaintHighlightRemark = new Paint();
        mPaintHighlightRemark.setColor(HIGHLIGHT_MARKLINE_COLOR);
        mPaintHighlightRemark.setStrokeWidth(lineWidth);


        mPaintHighlightSelect = new Paint();
        // Its colour is set just below by setSelectColor, which needs this paint to exist first.
        mPaintHighlightSelect.setStrokeWidth(lineWidth);

        // Restores the saved selection colour, orange by default; at first construction the static
        // light percent is still 0, so the raw colour is applied.
        int colorSelect = SPHelper.getInstance().getInt("HighlightColor", LINE_COLOR_ORANGE);
        setSelectColor(colorSelect);

        // One sixth of the display width, e.g. 180 px on a 1080 px wide display, used to size the
        // turn-page areas.
        mTurnPageAreaWidth = DeviceInfor.DisplayWidth() / 6;
        mRoundSearchKeyWords = Util.dipToPixel2(APP.getAppContext(), SEARCH_KEYWORDS_ROUND);

        mMarkDrawableOrange = APP.getResources().getDrawable(R.drawable.shape_mark_orange);
        mMarkDrawableGreen = APP.getResources().getDrawable(R.drawable.shape_mark_green);
        mMarkDrawableBlue = APP.getResources().getDrawable(R.drawable.shape_mark_blue);
        mMarkDrawablePurple = APP.getResources().getDrawable(R.drawable.shape_mark_purple);

        // Each resource must be a layer list whose shape_mark_color layer is a GradientDrawable,
        // or these casts throw ClassCastException.
        mMarkBgDrawableOrange = (GradientDrawable) ((LayerDrawable) mMarkDrawableOrange).findDrawableByLayerId(R.id.shape_mark_color);
        mMarkBgDrawableGreen = (GradientDrawable) ((LayerDrawable) mMarkDrawableGreen).findDrawableByLayerId(R.id.shape_mark_color);
        mMarkBgDrawableBlue = (GradientDrawable) ((LayerDrawable) mMarkDrawableBlue).findDrawableByLayerId(R.id.shape_mark_color);
        mMarkBgDrawablePurple = (GradientDrawable) ((LayerDrawable) mMarkDrawablePurple).findDrawableByLayerId(R.id.shape_mark_color);

        mHandler = handler;
        mTwoPointF = new TwoPointF();
        mPicture = new Picture();
        mTouchPointF = new PointF();
        mTurnPageAreaAnim = new RectF();

        mIsVerticalLayout = false;

        // Drawn at the top-right corner by drawDecorationAfterDrawPage.
        mBookMarkBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookmark2);

        // This bitmap is only measured; its size defines the action trigger rectangle.
        Bitmap tempMarkBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.mark);
        mTriggerWidth = tempMarkBitmap.getWidth();
        mTriggerHeight = tempMarkBitmap.getHeight();

    }

    /**
     * drawDecorationAfterDrawPage reads mCore fields before any null check, so set the core before
     * pages are drawn.
     */
    public void setCore(LayoutCore core) {
        this.mCore = core;
    }

    public void setBookMarks(List<ReadState> bookMarks) {
        mBookMarks = bookMarks;
    }

    public List<ReadState> getBookMarks() {
        return mBookMarks;
    }

    /**
     * While true, drawDecorationAfterDrawPage skips the bookmark ribbon.
     */
    public void setBookMarkAniming(boolean animing) {
        mBookMarkAniming = animing;
    }

    public boolean getBookMarkAniming() {
        return mBookMarkAniming;
    }

    @Override
    public Picture getPicture() {
        return mPicture;
    }

    /**
     * Takes the handle anchors from the top mark rectangle's top-left and the bottom mark
     * rectangle's bottom-right, and keeps both rectangle heights for getLineH and the handle
     * offsets, then posts 7007 with the flag in arg1.
     */
    @Override
    public void setPoints(PointF touch, MarkLineInfo info, int showFlag) {
        mTouchPointF = touch;

        mLineTopH = info.topMarkRect.height();
        mLineBomH = info.bottomMarkRect.height();

        mTwoPointF.mPoint1.x = info.topMarkRect.left;
        mTwoPointF.mPoint1.y = info.topMarkRect.top;

        mTwoPointF.mPoint2.x = info.bottomMarkRect.right;
        mTwoPointF.mPoint2.y = info.bottomMarkRect.bottom;


        mShowFlag = showFlag;
        mIsVerticalLayout = info.isVerticalLayout;
        Message msg = mHandler.obtainMessage();
        msg.what = 7007;
        msg.obj = mTwoPointF;
        msg.arg1 = showFlag;
        mHandler.sendMessage(msg);

    }

    /**
     * Recording an empty 0×0 picture replaces the previous content, so drawPicture then draws
     * nothing.
     */
    public void clearPicture() {
        mPicture.beginRecording(0, 0);
        mPicture.endRecording();
    }

    public TwoPointF getTwoPointF() {
        return mTwoPointF;
    }

    public PointF getTouchPointF() {
        return mTouchPointF;
    }

    public RectF getTurnPageAreaPrev() {
        return mTurnPageAreaPrev;
    }

    public RectF getTurnPageAreaNext() {
        return mTurnPageAreaNext;
    }


    /**
     * Returns the start-line height for the top handle and the end-line height otherwise; these
     * also set how far drawHand offsets each handle.
     */
    public float getLineH(boolean isTopHand) {
        return isTopHand ? mLineTopH : mLineBomH;
    }

    @Override
    public void setDrawVisibility(boolean show) {
        // Posts 7009 with arg1 = 1 to show and 0 to hide.
        Message msg = new Message();
        msg.what = 7009;
        int data = show ? 1 : 0;
        msg.arg1 = data;
        mHandler.sendMessage(msg);
    }


    /**
     * @param startHandlerH    龙珠相对于划线的头部的偏移
     * @param endHandlerH      龙珠相对于划线的尾部的偏移
     * @param start_x
     * @param start_y
     * @param end_x
     * @param end_y
     * @param touchX              触摸点的x坐标
     * @param touchY              触摸点的y坐标
     * @param showFlag
     * @param isVerticalGravity
     */
    public void setPoints(float startHandlerH, float endHandlerH, float start_x, float start_y,
                          float end_x, float end_y, float touchX, float touchY, int showFlag,
                          boolean isVerticalGravity) {

        // Same effect as the MarkLineInfo overload, but the handle offsets and anchor points are
        // given directly, and the touch point is copied into the existing object rather than
        // replacing it.
        mLineTopH = startHandlerH;
        mLineBomH = endHandlerH;

        mTwoPointF.mPoint1.x = start_x;
        mTwoPointF.mPoint1.y = start_y;

        mTwoPointF.mPoint2.x = end_x;
        mTwoPointF.mPoint2.y = end_y;

        mTouchPointF.x = touchX;
        mTouchPointF.y = touchY;

        mShowFlag = showFlag;

        mIsVerticalLayout = isVerticalGravity;

        Message msg = mHandler.obtainMessage();
        msg.what = 7007;
        msg.obj = mTwoPointF;
        msg.arg1 = showFlag;
        mHandler.sendMessage(msg);
    }

    /**
     * Builds the areas that turn the page while dragging a handle. mTurnPageAreaWidth / 2 is
     * integer division, so an odd width of 181 gives 90. Horizontal example with width 180, start
     * (100, 200) and end (900, 1500): prev = (0, 0, 190, 290) and next = (810, 1410, 1260, 1860).
     * In vertical layout the prev area is bounded on the right by x1 and the next area starts at
     * x2.
     */
    @Override
    public void setHighlightTurnPagePoints(float x1, float y1, float x2, float y2) {
        mTurnPagePoints = new TwoPointF();
        mTurnPagePoints.mPoint1.x = x1;
        mTurnPagePoints.mPoint1.y = y1;
        mTurnPagePoints.mPoint2.x = x2;
        mTurnPagePoints.mPoint2.y = y2;

        // The vertical-layout flag is read from the global read config here, not from the layout
        // flag stored by setPoints.
        if (ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
            mTurnPageAreaPrev = new RectF(x1 - mTurnPageAreaWidth / 2, 0, x1, y1 + mTurnPageAreaWidth / 2);
            mTurnPageAreaNext = new RectF(x2, y2 - mTurnPageAreaWidth / 2, x2 + mTurnPageAreaWidth / 2, y2 + mTurnPageAreaWidth * 2);
        } else {
            mTurnPageAreaPrev = new RectF(0, 0, x1 + mTurnPageAreaWidth / 2, y1 + mTurnPageAreaWidth / 2);
            mTurnPageAreaNext = new RectF(x2 - mTurnPageAreaWidth / 2, y2 - mTurnPageAreaWidth / 2, x2 + mTurnPageAreaWidth * 2, y2 + mTurnPageAreaWidth * 2);
        }
    }

    /**
     * Starts a new selection in underline mode, gives a 30 ms vibration, then posts 8000;
     * hideHighLightView posts 8001 and requestRefreshView posts 7008.
     */
    @Override
    public void showHighLightView() {
        // 默认划线模式
        mSelectMode = SelectMode.line;
        Vibrator v = (Vibrator) APP.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);
        mHandler.sendEmptyMessage(8000);
    }

    @Override
    public void hideHighLightView() {
        mHandler.sendEmptyMessage(8001);
    }

    @Override
    public void requestRefreshView() {
        mHandler.sendEmptyMessage(7008);
    }

    /**
     * With a positive percent, the selection paint's current colour is the input to the lightness
     * change, so only its hue and saturation carry over; otherwise the stored raw mSelectColor is
     * put back.
     */
    public static void setColorLightPercent(float colorPercent) {
        mColorLightPercent = colorPercent;
        if (mColorLightPercent > 0.0f) {
            setPaintColorByLight(mPaintHighlightSelect, colorPercent);
        } else {
            if (null != mPaintHighlightSelect) {
                mPaintHighlightSelect.setColor(mSelectColor);
            }
        }

    }

    /**
     * Draws the bookmark ribbon 35.5 dp left of the display's right edge, at the top. This happens
     * only when the page holds a bookmark, the core isn't auto-scrolling, no bookmark animation
     * runs and a current activity exists. Effect mode 3 suppresses it unless the core is in
     * two-page or fine-book mode or the layout is vertical.
     */
    @Override
    public void drawDecorationAfterDrawPage(Canvas canvas) {
        if (!mCore.mIsAutoScrolling && !mBookMarkAniming && currPageIsHasBookMark()) {
            if (APP.getCurrActivity() == null) {
                return;
            }
            if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 ||
                    mCore.isTwoPage() || mCore.isFineBook() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
                canvas.drawBitmap(mBookMarkBitmap, APP.getCurrActivity().getWindowManager().getDefaultDisplay().getWidth() - Util.dipToPixel(APP.getAppContext(), 35.5f), 0, null);
            }
        }
    }

    /**
     * Type 2 (MARK_LINE_MIDDLE) fills the mark rectangle with the highlight paint, and type -2
     * draws a rounded search-keyword background; every other type draws nothing before the text.
     */
    @Override
    public void drawBeforeRend(Canvas canvas, MarkRenderDrawParam markParam) {
        if (canvas == null) {
            return;
        }

        if (markParam == null || markParam.markRect == null) {
            return;
        }

        switch (markParam.markType) {
            case MARK_LINE_MIDDLE://绘制高亮矩形
                canvas.drawRect(markParam.markRect, mPaintHighlight);
                break;
            case -2://搜索关键字
                RectF searchKeyRect = new RectF(markParam.markRect);
                canvas.drawRoundRect(searchKeyRect, mRoundSearchKeyWords, mRoundSearchKeyWords, mPaintSearchKeyWords);
                break;
            default:
                break;
        }
    }

    /**
     * Types 0 and 1 are underlined along the rectangle's bottom edge. The colour is looked up by
     * mark id and adjusted for light; without a database entry the shared remark paint keeps
     * whatever colour it last had.
     */
    @Override
    public void drawAfterRend(Canvas canvas, MarkRenderDrawParam markParam) {
        switch (markParam.markType) {
            case 0:
            case 1:
                BookHighLight entry = DBAdapter.getInstance().queryHighLightByKeyID(markParam.markId);
                if (entry != null) {
                    mActionColor = entry.color;
                    setPaintColorByLight(mPaintHighlightRemark, entry.color, mColorLightPercent);
                }
                canvas.drawLine(markParam.markRect.left, markParam.markRect.bottom,
                        markParam.markRect.right, markParam.markRect.bottom,
                        mPaintHighlightRemark);//下划水平线
                break;
            default:
                break;
        }
    }

    /**
     * Only type 1 marks with a database entry get a marker; otherwise null is returned. Unknown
     * colours fall back to the orange drawable. The marker rectangle is centred on the mark's
     * bottom-right corner: with right 500, bottom 300 and a 40×40 mark bitmap it is (460, 260,
     * 540, 340).
     */
    @Override
    public RectF drawActionTrigger(Canvas canvas, MarkRenderDrawParam markParam) {
        if (markParam.markType != 1) {
            return null;
        }
        Drawable markDrawable;
        BookHighLight entry = DBAdapter.getInstance().queryHighLightByKeyID(markParam.markId);
        if (entry == null) {
            return null;
        }

        mActionColor = entry.color;
        switch (mActionColor) {
            case HighLighter.LINE_COLOR_ORANGE:
                markDrawable = mMarkDrawableOrange;
                setDrawableColorByLight(mMarkBgDrawableOrange, HighLighter.LINE_COLOR_ORANGE, mColorLightPercent);
                break;
            case HighLighter.LINE_COLOR_BLUE:
                markDrawable = mMarkDrawableBlue;
                setDrawableColorByLight(mMarkBgDrawableBlue, HighLighter.LINE_COLOR_BLUE, mColorLightPercent);
                break;
            case HighLighter.LINE_COLOR_PURPLE:
                markDrawable = mMarkDrawablePurple;
                setDrawableColorByLight(mMarkBgDrawablePurple, HighLighter.LINE_COLOR_PURPLE, mColorLightPercent);
                break;
            case HighLighter.LINE_COLOR_GREEN:
                markDrawable = mMarkDrawableGreen;
                setDrawableColorByLight(mMarkBgDrawableGreen, HighLighter.LINE_COLOR_GREEN, mColorLightPercent);
                break;
            default:
                markDrawable = mMarkDrawableOrange;
                setDrawableColorByLight(mMarkBgDrawableOrange, HighLighter.LINE_COLOR_ORANGE, mColorLightPercent);
                break;
        }
        mTriggerRect.set(markParam.markRect.right-mTriggerWidth,
                markParam.markRect.bottom-mTriggerHeight,
                markParam.markRect.right+mTriggerWidth,
                markParam.markRect.bottom+mTriggerHeight);
        markDrawable.setBounds((int) mTriggerRect.left, (int) mTriggerRect.top,
                (int) mTriggerRect.right, (int) mTriggerRect.bottom);
        markDrawable.draw(canvas);
        return mTriggerRect;
    }


    /**
     * No paragraph marker is drawn; null tells the caller there is no hit rectangle.
     */
    @Override
    public RectF drawParagraphTrigger(Canvas canvas, MarkRenderDrawParam markParam) {
        return null;
    }


    /**
     * Underline mode draws the rectangle's bottom edge with the selection paint; rect mode fills
     * it with the highlight paint.
     */
    @Override
    public void drawSelectRend(Canvas canvas, RectF rect, RectF targetRect, int flag) {
        if (canvas == null) {
            return;
        }
        if (rect == null) {
            return;
        }

        if (mSelectMode == null) {
            return;
        }

        switch (mSelectMode) {
            case line:
                canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom,
                        mPaintHighlightSelect);//下划水平线

                break;
            case rect:
                //绘制区域
                canvas.drawRect(rect, mPaintHighlight);
                break;
        }

    }

    @Override
    public void correctMarkParargaphAttrBeforeDrawPage(int markType, long markID, int startElementOffset, int endElementOffset, int paragraphOffset) {

    }

    /**
     * Frames the active image with the nine-patch border, enlarged by 3 px on every side; the
     * bitmap is fetched from VolleyLoader on each call.
     */
    @Override
    public void drawActiveImageEffect(Canvas canvas, RectF rect) {
        if (canvas == null || rect == null) {
            return;
        }
        Bitmap src = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.video_in_book_board);
        NinePatch ninePatch = new NinePatch(src, src.getNinePatchChunk(), null);
        ninePatch.draw(canvas, new Rect((int) rect.left - 3, (int) rect.top - 3, (int) rect.right + 3, (int) rect.bottom + 3));
    }

    /**
     * Draws a page badge in the image's bottom-left corner. The background spans from left + 10 dp
     * to left + 50 dp and from bottom - 30 dp to bottom - 10 dp, and its 10 dp corner radius on a
     * 20 dp height makes a pill shape. The text is centred on (left + 30 dp, bottom - 20 dp),
     * which is the badge's centre.
     */
    @Override
    public void drawGalleryImageEffect(Canvas canvas, RectF rect, int pageNum, int count) {
        textPaint.setAntiAlias(true);
        textPaint.setColor(0x55000000);
        // 绘制底
        canvas.drawRoundRect(new RectF(rect.left + dip10, rect.bottom - dip30, rect.left + dip50, rect.bottom - dip10), dip10, dip10, textPaint);
        // 画文字
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(sp12);
        // pageNum is zero-based, so pageNum 0 of 5 shows "1 / 5".
        String text = (pageNum + 1) + " / " + count;
        float[] widthArray = new float[text.length()];
        // The text width is the sum of the per-character advances and is used to centre the text
        // horizontally.
        textPaint.getTextWidths(text, widthArray);
        float length = 0;
        for (float i : widthArray) {
            length += i;
        }
        // The baseline is placed at the centre minus half of ascent + descent, plus the ascent,
        // which centres the text's full height vertically.
        float height = Math.abs(textPaint.ascent()) + textPaint.descent();
        canvas.drawText(text, rect.left + dip30 - length / 2, rect.bottom - dip20 - height / 2 + Math.abs(textPaint.ascent()), textPaint);
    }

    /**
     * Same type dispatch as the MarkRenderDrawParam version, with the rectangle passed directly.
     */
    public void drawBeforeRend(Canvas canvas, int markType, long markId, RectF rect, int flag) {
        if (canvas == null) {
            return;
        }

        if (rect == null) {
            return;
        }

        switch (markType) {
            case MARK_LINE_MIDDLE://绘制高亮矩形
                canvas.drawRect(rect, mPaintHighlight);
                break;
            case -2://搜索关键字
                RectF searchKeyRect = new RectF(rect);
                canvas.drawRoundRect(searchKeyRect, mRoundSearchKeyWords, mRoundSearchKeyWords, mPaintSearchKeyWords);
                break;
            default:
                break;

        }

    }

    /**
     * Same type dispatch again, for callers that also pass element offsets and a colour.
     */
    public void drawBeforeRend(Canvas canvas, int markType, long markId, int startElementOffset, int endElementOffset, int paragraphIndex, RectF rect, int color) {
        if (canvas == null) {
            return;
        }
        if (rect == null) {
            return;
        }

        switch (markType) {
            case MARK_LINE_MIDDLE://绘制高亮矩形
                canvas.drawRect(rect, mPaintHighlight);
                break;
            case -2://搜索关键字
                RectF searchKeyRect = new RectF(rect);
                canvas.drawRoundRect(searchKeyRect, mRoundSearchKeyWords, mRoundSearchKeyWords, mPaintSearchKeyWords);
                break;
            default:
                break;

        }

    }

    /**
     * 绘制下划线
     *
     * @param canvas
     * @param markType
     * @param markId
     * @param startElementOffset
     * @param endElementOffset
     * @param paragraphIndex
     * @param rect
     * @param color
     */
    public void drawAfterRend(Canvas canvas, int markType, long markId, int startElementOffset, int endElementOffset, int paragraphIndex, RectF rect, int color) {
        // Same underlining as the MarkRenderDrawParam version, but null canvas or rectangle
        // returns early.
        if (canvas == null) {
            return;
        }

        if (rect == null) {
            return;
        }

        switch (markType) {
            case 0:
            case 1:
                BookHighLight entry = DBAdapter.getInstance().queryHighLightByKeyID(markId);
                if (entry != null) {
                    mActionColor = entry.color;
                    setPaintColorByLight(mPaintHighlightRemark, entry.color, mColorLightPercent);
                }
                canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, mPaintHighlightRemark);
                break;
            default:
                break;

        }

    }

    /**
     * 按高亮颜色绘制标记
     */
    public void drawActionTrigger(Canvas canvas, int markType, long markId, int startElementOffset, int endElementOffset, int paragraphIndex, RectF rect) {
        // Unlike the MarkRenderDrawParam version, this draws for any markType, stretches the
        // marker to the given rectangle and returns nothing.
        if (canvas == null) {
            return;
        }

        if (rect == null) {
            return;
        }
        // Without a database entry, mActionColor keeps the colour from the last mark looked up, so
        // the marker takes that colour.
        BookHighLight entry = DBAdapter.getInstance().queryHighLightByKeyID(markId);
        if (entry != null) {
            mActionColor = entry.color;
        }
        Drawable markDrawable;
        switch (mActionColor) {
            case HighLighter.LINE_COLOR_ORANGE:
                markDrawable = mMarkDrawableOrange;
                setDrawableColorByLight(mMarkBgDrawableOrange, HighLighter.LINE_COLOR_ORANGE, mColorLightPercent);
                break;
            case HighLighter.LINE_COLOR_BLUE:
                markDrawable = mMarkDrawableBlue;
                setDrawableColorByLight(mMarkBgDrawableBlue, HighLighter.LINE_COLOR_BLUE, mColorLightPercent);
                break;
            case HighLighter.LINE_COLOR_PURPLE:
                markDrawable = mMarkDrawablePurple;
                setDrawableColorByLight(mMarkBgDrawablePurple, HighLighter.LINE_COLOR_PURPLE, mColorLightPercent);
                break;
            case HighLighter.LINE_COLOR_GREEN:
                markDrawable = mMarkDrawableGreen;
                setDrawableColorByLight(mMarkBgDrawableGreen, HighLighter.LINE_COLOR_GREEN, mColorLightPercent);
                break;
            default:
                markDrawable = mMarkDrawableOrange;
                setDrawableColorByLight(mMarkBgDrawableOrange, HighLighter.LINE_COLOR_ORANGE, mColorLightPercent);
                break;
        }
        markDrawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        markDrawable.draw(canvas);
    }

    /**
     * No paragraph marker is drawn; false is returned to the caller.
     */
    public boolean drawParagraphTrigger(Canvas canvas, int markType, long markId, int startElementOffset, int endElementOffset, int paragraphIndex, RectF rect) {
        return false;
    }

    /**
     * Same drawing as the four-argument drawSelectRend.
     */
    public void drawSelectRend(Canvas canvas, RectF rect, int flag) {
        if (canvas == null) {
            return;
        }
        if (rect == null) {
            return;
        }

        if (mSelectMode == null) {
            return;
        }

        switch (mSelectMode) {
            case line:
                canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, mPaintHighlightSelect);//下划水平线
                break;
            case rect:
                //绘制区域
                canvas.drawRect(rect, mPaintHighlight);
                break;
        }

    }

    /**
     * 绘制竖机
     *
     * @param canvas
     */
    public void drawHandVertical(Canvas canvas) {
        // Vertical-layout handles lie to the side of the text. In rect mode, the start circle sits
        // mRadius to the right of the start and its stem runs mLineTopH to the left; the end
        // mirrors this. In underline mode, the start circle sits mLineTopH to the left of the
        // start, and the end circle sits on the end point.
        float start_x = mTwoPointF.mPoint1.x;
        float start_y = mTwoPointF.mPoint1.y;
        float end_x = mTwoPointF.mPoint2.x;
        float end_y = mTwoPointF.mPoint2.y;

        boolean isBegin = false;
        // mShowFlag is a bitmask: 3 draws both handles, 1 only the start, 2 only the end and 0
        // neither.
        if ((mShowFlag & SHOW_FLAG_BEGIN) == SHOW_FLAG_BEGIN) {
            isBegin = true;
        }

        boolean isEnd = false;
        if ((mShowFlag & SHOW_FLAG_END) == SHOW_FLAG_END) {
            isEnd = true;
        }

        if (mSelectMode == SelectMode.rect) {
            if (isBegin) {
                canvas.drawCircle(start_x + mRadius, start_y, mRadius, mPaintHighlightSelect);//同心圆
                canvas.drawLine(start_x, start_y, start_x - mLineTopH, start_y, mPaintHighlightSelect);
            }
            if (isEnd) {
                canvas.drawCircle(end_x - mRadius, end_y, mRadius, mPaintHighlightSelect);//画圈闭合
                canvas.drawLine(end_x, end_y, end_x + mLineBomH, end_y, mPaintHighlightSelect);
            }
        } else {
            if (isBegin) {
                canvas.drawCircle(start_x - mLineTopH, start_y, mRadius, mPaintHighlightSelect);//同心圆
            }
            if (isEnd) {
                canvas.drawCircle(end_x, end_y, mRadius, mPaintHighlightSelect);//画圈闭合
            }
        }
    }

    /**
     * 绘制选择手柄
     *
     * @param canvas
     */
    public void drawHand(Canvas canvas) {
        // In horizontal layout with start (100, 200), mLineTopH 40 and radius 8, rect mode puts
        // the start circle at (100, 192) with a stem down to (100, 240), and underline mode puts
        // it at (100, 240), the start line's bottom. The end handle sits at the end point, which
        // is already the bottom.
        if (mIsVerticalLayout) {
            drawHandVertical(canvas);
            return;
        }
        boolean isBegin = false;
        if ((mShowFlag & SHOW_FLAG_BEGIN) == SHOW_FLAG_BEGIN) {
            isBegin = true;
        }

        boolean isEnd = false;
        if ((mShowFlag & SHOW_FLAG_END) == SHOW_FLAG_END) {
            isEnd = true;
        }

        float start_x = mTwoPointF.mPoint1.x;
        float start_y = mTwoPointF.mPoint1.y;
        float end_x = mTwoPointF.mPoint2.x;
        float end_y = mTwoPointF.mPoint2.y;

        if (mSelectMode == SelectMode.rect) {
            if (isBegin) {
                canvas.drawCircle(start_x, start_y - mRadius, mRadius, mPaintHighlightSelect);//同心圆
                canvas.drawLine(start_x, start_y, start_x, start_y + mLineTopH, mPaintHighlightSelect);
            }
            if (isEnd) {
                canvas.drawCircle(end_x, end_y + mRadius, mRadius, mPaintHighlightSelect);//画圈闭合
                canvas.drawLine(end_x, end_y, end_x, end_y - mLineBomH, mPaintHighlightSelect);
            }
        } else {
            if (isBegin) {
                canvas.drawCircle(start_x, start_y + mLineTopH, mRadius, mPaintHighlightSelect);//同心圆
            }
            if (isEnd) {
                canvas.drawCircle(end_x, end_y, mRadius, mPaintHighlightSelect);//画圈闭合
            }
        }

    }

    public void drawPicture(Canvas canvas) {
        if (mPicture == null) {
            return;
        }

        // save/restore keeps any matrix or clip changes recorded in the picture from leaking into
        // later drawing on this canvas.
        canvas.save();
        mPicture.draw(canvas);
        canvas.restore();


    }

    /**
     * 绘制翻页区域
     *
     * @param canvas
     */
    public void drawTurnPageArea(Canvas canvas) {
        // A new Paint is made on each call; nothing is drawn until setHighlightTurnPagePoints has
        // created the areas.
        Paint paint = new Paint();
        paint.setColor(0x11ff0000);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (mTurnPagePoints != null) {
            canvas.save();
            canvas.drawRect(mTurnPageAreaPrev, paint);
            canvas.restore();
            canvas.save();
            canvas.drawRect(mTurnPageAreaNext, paint);
            canvas.restore();
        }

    }

    /**
     * 绘制翻页区域、动画显示
     *
     * @param canvas
     * @param isDragPrev //是向前翻还是向后翻
     * @param prect      //翻页区域的百分比
     */
    public void drawTurnPageAreaAnim(Canvas canvas, boolean isDragPrev, float prect) {
        // The area rectangles are read before the mTurnPagePoints check, so
        // setHighlightTurnPagePoints must have run first. prect is a fraction of the area's width:
        // prev area (0, 0, 190, 290) with prect 0.5 gives (0, 0, 95, 290).
        Paint paint = new Paint();
        paint.setColor(0x1100ffff);
        if (isDragPrev) {
            mTurnPageAreaAnim.left = mTurnPageAreaPrev.left;
            mTurnPageAreaAnim.top = mTurnPageAreaPrev.top;
            mTurnPageAreaAnim.right = mTurnPageAreaPrev.left + (mTurnPageAreaPrev.right - mTurnPageAreaPrev.left) * prect;
            mTurnPageAreaAnim.bottom = mTurnPageAreaPrev.bottom;
        } else {
            mTurnPageAreaAnim.left = mTurnPageAreaNext.left;
            mTurnPageAreaAnim.top = mTurnPageAreaNext.top;
            mTurnPageAreaAnim.right = mTurnPageAreaNext.left + (mTurnPageAreaNext.right - mTurnPageAreaNext.left) * prect;
            mTurnPageAreaAnim.bottom = mTurnPageAreaNext.bottom;
        }

        if (mTurnPagePoints != null) {
            canvas.save();
            canvas.drawRect(mTurnPageAreaAnim, paint);
            canvas.restore();
        }
    }

    /**
     * After this, the methods that post messages have no handler to post to.
     */
    public void recycle() {
        mHandler = null;
    }

    public SelectMode getSelectMode() {
        return mSelectMode;
    }

    /**
     * The mode decides how drawSelectRend and drawHand draw; showHighLightView resets it to line.
     */
    public void setSelectMode(SelectMode mSelectMode) {
        this.mSelectMode = mSelectMode;
    }

    /**
     * Keeps the raw colour in the static field for setColorLightPercent, and gives the paint a
     * light-adjusted copy.
     */
    public void setSelectColor(int colorSelect) {
        HighLighter.mSelectColor = colorSelect;
        setPaintColorByLight(mPaintHighlightSelect, mSelectColor, mColorLightPercent);
    }

    /**
     * 根据色盘来设置画笔颜色
     *
     * @param paint  画笔
     * @param colorPercent
     */
    private static void setPaintColorByLight(Paint paint, float colorPercent) {
        if (null == paint) {
            return;
        }
        // Uses the paint's current, possibly already adjusted, colour as the base.
        setPaintColorByLight(paint, paint.getColor(), colorPercent);
    }

    /**
     * 根据色盘来设置画笔颜色
     *
     * @param paint  画笔
     * @param color  画笔颜色
     * @param colorPercent
     */
    private static void setPaintColorByLight(Paint paint, int color, float colorPercent) {
        if (null == paint) {
            return;
        }
        // A null paint is ignored; otherwise the paint gets the colour as changed by
        // changeColorByLight.
        paint.setColor(changeColorByLight(color, colorPercent));
    }


    /**
     * 根据色盘来设置颜色
     *
     * @param drawable drawable
     * @param perColor
     * @param percent  色盘light参数
     */
    private static void setDrawableColorByLight(GradientDrawable drawable, int perColor, float percent) {
        // The drawable isn't null-checked; a positive percent tints it with the adjusted colour,
        // otherwise with the raw one.
        if (percent > 0.0f) {
            drawable.setColor(changeColorByLight(perColor, percent));
        } else {
            drawable.setColor(perColor);
        }
    }

    /**
     * 根据色盘计算出一个新的颜色
     *
     * @param perColor 原颜色
     * @param percent  色盘light参数
     */
    private static int changeColorByLight(int perColor, float percent) {
        // The percent argument only decides whether to adjust. The new colour keeps the original
        // hue and saturation, and its lightness is set to the static mColorLightPercent.
        int newColor;
        if (percent > 0.0f) {
            float[] tempHSL = new float[3];
            Util.rgb2hsl(perColor, tempHSL);
            newColor = Util.hsl2rgb(tempHSL[0], tempHSL[1], mColorLightPercent);
        } else {
            newColor = perColor;
        }
        return newColor;
    }

    /**
     * Returns false when either the list or the core is null, and also for an empty list.
     * Otherwise it returns true at the first bookmark whose summary the core reports as inside the
     * current page.
     */
    public boolean currPageIsHasBookMark() {
        if (mBookMarks == null || mCore == null) {
            return false;
        } else {
            for (ReadState item : mBookMarks) {
                if (mCore.isPositionInCurPage(item.summary)) {
                    return true;
                }
            }
            return false;
        }
    }
}
