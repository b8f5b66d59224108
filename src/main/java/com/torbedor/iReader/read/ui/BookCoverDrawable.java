/*
 * Paints a book cover in stacked layers onto the canvas bounds: the cover image (or a fallback
 * bitmap plus a hint line), a wrapped title, a dim mask, a progress bar with a state icon, a
 * top-right badge and a "正在阅读" banner. draw() calls the six private painters in a fixed order, so
 * each later layer lands on top of the earlier ones. layoutCover should run before the first draw,
 * because the centre point comes from it and the title and progress painters capture their widths
 * from the bounds once, on first use. Visibility flags, the cover bitmap and progressState are set
 * from outside between draws.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dialog.BookCoverInfo;
import util.BitmapUtil;

public class BookCoverDrawable extends BitmapDrawable {
    // 是否显示角标
    private boolean newsVisible;
    // 是否显示遮罩
    private boolean maskVisible;
    // 是否显示正在阅读
    private boolean readingVisible;
    /**
     * Kept by setColorFilter and reapplied to coverDrawable on every drawCover, since
     * setCoverBitmap can replace that drawable at any time.
     */
    private ColorFilter colorFilter;
    private Paint coverPaint;
    /**
     * Fallback image, drawn only while coverDrawable is absent or recycled; it alone sets the
     * intrinsic and minimum sizes.
     */
    private Bitmap coverBitmap;
    private Paint maskPaint;
    private GradientDrawable topShade, bottomShade;
    // 提示文字
    private String hintText;
    private Paint progressPaint;
    private Path markPath;
    private int iconRadius;
    private int progressLeft;
    private int progressTop;
    private int progressWidth;
    private int progressStroke;
    private int progressInset;
    /**
     * Read by drawProgress, which returns early when this is null or its iconState is 0, and
     * writes progress back clamped to at most 1.
     */
    public BookCoverInfo progressState;
    private Rect tempRectA;
    private Rect tempRectB;
    /**
     * Set only by layoutCover and measured from a 0,0 origin, so drawing assumes a canvas
     * translated to the cover's top-left.
     */
    private int centerX;
    private int centerY;

    private GradientDrawable progressFront, progressBack;

    // 正在阅读
    private TextPaint labelPaint;
    /**
     * These pixel sizes are computed once when the class loads, from the application instance, so
     * that instance must exist before this class is first touched.
     */
    public static final int LABEL_TEXT_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 16);
    public static final int LABEL_BOTTOM = Util.dipToPixel2(IreaderApplication.getInstance(), 26);
    public static final int LABEL_GAP = Util.dipToPixel2(IreaderApplication.getInstance(), 5);

    // 角标
    private Bitmap newsBadge;
    public static final int BADGE_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 8);
    public static final int BADGE_BAR_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 45);

    public int coverWidth = 90;
    public int coverHeight = 120;

    // 进度
    public static final int PROGRESS_PADDING_X = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
    public static final int PANEL_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 85);
    public static final int PROGRESS_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int PROGRESS_INSET = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
    public static final int TITLE_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int TITLE_TOP = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
    public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 13.0F);
    public static final int ICON_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 17);
    private Bitmap placeholderBitmap;
    private Context context;
    // Title
    // 文字画笔
    private TextPaint titlePaint;
    // 用来存储书的标题
    public String title;
    private int titleTextSize;
    private int titlePadding;
    private int titleMaxWidth;
    private int titleTop;
    /**
     * Passed to BitmapUtil.getTypeName to fill hintText the first time a hint is drawn without
     * one.
     */
    private int bookCoverType = 5;
    /**
     * When non-null the title is never drawn, even if its bitmap is recycled and drawCover falls
     * back to coverBitmap.
     */
    private BitmapDrawable coverDrawable;

    public int pageIndex = 0;
    public int pageCount = 0;

    // Hint
    private TextPaint hintPaint;
    public static final int HINT_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11.0F);
    public static final int TEXT_MARGIN = Util.dipToPixel(IreaderApplication.getInstance(), 10); // 底部边距
    public static final int LINE_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 3);
    /**
     * Shared by the title and hint paints; neither picks up the colour filter.
     */
    public static final int TEXT_COLOR = 0xFF8A7A53;
    private Bitmap cachedBitmap;

    /**
     * Leaves title and coverBitmap null, so nothing but the hint and overlays can show until a
     * bitmap is set.
     */
    public BookCoverDrawable(Context cx) {
        context = cx;
        initPaints(cx);
    }

    public BookCoverDrawable(Context cx, String t, Bitmap bitmap) {
        this.context = cx;
        this.title = t;

        coverBitmap = bitmap;
        initPaints(cx);
    }

    /**
     * The field is cleared first so that a recycled bitmap leaves no stale drawable behind and
     * drawCover takes the fallback branch.
     */
    public void setCoverBitmap(Bitmap newbitmap) {
        coverDrawable = null;
        if (!BitmapUtil.isBitmapRecycled(newbitmap)) {
            coverDrawable = new BitmapDrawable(newbitmap);
        }
    }

    /**
     * Both gradients fade from transparent to translucent grey, topShade downward and bottomShade
     * upward; drawReadingLabel uses them to soften the edges of its banner.
     */
    private void initPaints(Context cx) {
        coverPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        topShade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0x88333333});

        bottomShade = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x00000000, 0x88333333});

        maskPaint = new Paint();

    }

    public void layoutCover(int left, int top, int r, int bottom) {
        setBounds(left, top, r, bottom);
        // The center comes from the bounds size, measured from a left and top of 0.
        centerX = getBounds().width() / 2;
        centerY = getBounds().height() / 2;
    }

    /**
     * Runs once; titleMaxWidth is taken from the current right edge, so a later resize keeps the
     * old wrap width. With right at 300 px and a 30 px padding, lines wrap past 240 px.
     */
    private void initTitlePaint() {
        if (titlePaint != null) return;
        titleTextSize = TITLE_TEXT_SIZE;
        titlePadding = TITLE_PADDING;
        titleTop = TITLE_TOP;

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(TEXT_COLOR);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        titleMaxWidth = getBounds().right - (titlePadding << 1);
    }

    /**
     * Runs once and places the bar below the centre icon: with centerY 200, a 51 px icon radius
     * and a 15 px gap, progressTop is 200 + 51 + 30 = 281.
     */
    private void initProgressPaint() {
        if (progressPaint != null) return;
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        progressLeft = PROGRESS_PADDING_X;
        progressStroke = PROGRESS_HEIGHT;
        progressWidth = getBounds().right - (progressLeft << 1);
        iconRadius = ICON_RADIUS;
        progressTop = centerY + iconRadius + (LABEL_GAP << 1);
        progressInset = PROGRESS_INSET;
    }

    /**
     * Order matters: the cover goes first and the banner last, so the badge, icon and banner stay
     * visible over the image.
     */
    @Override
    public void draw(Canvas canvas) {
        drawCover(canvas);
        drawTitle(canvas);
        drawMask(canvas);
        drawProgress(canvas);
        drawNewsBadge(canvas);
        drawReadingLabel(canvas);
    }

    private void drawMask(Canvas canvas) {
        if (!maskVisible) {
            Paint paint = new Paint();
            paint.setARGB(0x7f, 0x00, 0x00, 0x00);
            canvas.drawRect(0, 0, getBounds().width(), getBounds().height(), paint);
        }
    }

    /**
     * A live coverDrawable takes the second branch; otherwise coverBitmap is stretched to the
     * bounds and the hint line is always added.
     */
    private void drawCover(Canvas canvas) {
        boolean isRecycled = BitmapUtil.isBitmapRecycled(coverDrawable == null ? null : coverDrawable.getBitmap());

        if (isRecycled || coverDrawable == null) {
            if (coverBitmap != null && coverPaint != null) {
                canvas.drawBitmap(coverBitmap, null, getBounds(), coverPaint);
            }

            // 执行到这里说明是没封面
            drawHintLine(canvas);
        } else {

            coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(getBounds());
            coverDrawable.draw(canvas);

            // The overlay is fetched from VolleyLoader on every draw and stretched over the cover
            // with coverPaint, so it shares the colour filter.
            Bitmap bitmap = VolleyLoader.getInstance().get(context, R.drawable.cover);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, getBounds(), coverPaint);
            }

        }
    }

    /**
     * Greedy word wrap: per-character widths are summed and, once a line passes titleMaxWidth, the
     * text up to a break point is drawn centred on centerX, one line height lower each time.
     */
    private void drawTitle(Canvas canvas) {
        if (coverDrawable != null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        initTitlePaint();
        StringBuilder text = new StringBuilder(title);
        int len = text.length();
        float[] widths = new float[len];
        titlePaint.getTextWidths(title, widths);

        Paint.FontMetricsInt fm = titlePaint.getFontMetricsInt();
        final int titleLineHeight = fm.bottom - fm.top; // 单行文字高度

        int x = centerX; // 绘制文字中心
        int y = titleTop; // 当前一行起始Y坐标
        // Lines stop while their baseline is still at least titleTop plus a line height above the
        // bottom, keeping the title off the hint area.
        int stopY = getBounds().bottom - titleTop - titleLineHeight; // 最低Y坐标
        int start = 0;
        int spaceIndex;
        spaceIndex = -1;
        float textWidth;
        textWidth = 0;
        int i;
        // At the end of the loop i equals the string length unless the vertical limit stopped it
        // early.
        for (i = 0; i < widths.length; i++) {
            if (y >= stopY) {
                break;
            }
            char c = text.charAt(i);
            textWidth += widths[i];
            if (textWidth > titleMaxWidth) {
                int nextY = y + titleLineHeight;
                // 到底，再一行有省略号
                if (nextY > stopY) {
                    if (i < 1) {
                        text.append("..");
                    } else {
                        text.setCharAt(i, '.');
                        text.setCharAt(i - 1, '.');
                        i = i + 1;
                    }
                    canvas.drawText(text, start, i, x, y, titlePaint);
                }
                // 在上一个空格处换行
                else if (c != ' ' && spaceIndex >= 0) {
                    if (spaceIndex > start) {
                        canvas.drawText(text, start, spaceIndex, x, y, titlePaint);
                        i = spaceIndex;
                    } else {
                        c = text.charAt(start);
                        i = start;
                    }
                } else {
                    canvas.drawText(text, start, i, x, y, titlePaint);
                }
                // 重置状态
                start = i;
                y = nextY;
                textWidth = 0;
                spaceIndex = -1;
            }

            // spaceIndex points just past a space; any character above 255, such as a CJK
            // ideograph, clears it so such text breaks at the exact overflow point instead of at
            // an earlier space.
            if (c == ' ') {
                spaceIndex = i + 1;
            } else if (c > 255) {
                spaceIndex = -1;
            }
        } // end of for
        // Draws whatever remains after the loop, provided it still fits above stopY.
        if (start < i && y < stopY) canvas.drawText(text, start, i, x, y, titlePaint);

    }

    // 绘制进度条
    private void drawProgress(Canvas canvas) {
        if (progressState == null) {
            return;
        }
        if (progressState.iconState == 0) {
            return;
        }
        initProgressPaint();
        progressPaint.reset();

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressStroke);

        // Progress is capped at 1 but not floored; a negative value is handled only by clamping
        // progressEnd to 0 below.
        if (progressState.progress > 1) progressState.progress = 1;
        // With left 18, width 264, progress 0.5 and inset 3, the front bar ends at 18 + 132 - 3 =
        // 147.
        int progressEnd = (int) (progressLeft + progressWidth * progressState.progress - progressInset);
        progressEnd = progressEnd <= 0 ? 0 : progressEnd;

        // Both shapes are loaded together on first use and cast to GradientDrawable, so those
        // resources must be shape drawables.
        if (progressFront == null) {
            progressFront = (GradientDrawable) (APP.getResources().getDrawable(R.drawable.progress_front_shape));
            progressBack = (GradientDrawable) (APP.getResources().getDrawable(R.drawable.progress_back_shape));
        }
        progressBack.setBounds(new Rect(progressLeft, progressTop, progressLeft + progressWidth, progressTop + progressStroke));
        // The front bar sits inside the back bar, inset by progressInset at the left, top and
        // bottom, with its right end following the progress.
        progressFront.setBounds(new Rect(progressLeft + progressInset, progressTop + progressInset, progressEnd, progressTop + progressStroke - progressInset));
        progressBack.draw(canvas);
        progressFront.draw(canvas);

        progressPaint.setShader(null);
        progressPaint.setMaskFilter(null);

        progressPaint.setColor(0x99009900);

        markPath = new Path();

        // Each icon is a translucent black circle of iconRadius at the centre with a white mark on
        // it; any iconState other than 1 to 3 draws the bar without an icon.
        switch (progressState.iconState) {
            case 1:// 圆内两条竖线
                // 画圆的坐标:x:centerX(不变),y:centerY(不变)
                // 画圆半径:iconRadius
                // 画线点坐标:x:(centerX,centerY+(iconRadius/2),(centerX,centerY-(iconRadius/2))(两条线)
                progressPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, iconRadius, progressPaint);

                // Half the bar's stroke; the two bars are iconRadius/2 apart and span from half a
                // radius above the centre to half a radius below it.
                progressPaint.setStrokeWidth(progressStroke / 2);
                progressPaint.setColor(0x88ffffff); // 画白线
                canvas.drawLine(centerX - iconRadius / 4, centerY + iconRadius / 2, centerX - iconRadius / 4, centerY - iconRadius / 2, progressPaint);
                canvas.drawLine(centerX + iconRadius / 4, centerY + iconRadius / 2, centerX + iconRadius / 4, centerY - iconRadius / 2, progressPaint);
                break;
            case 2:// 圆内三角形
                // 画圆的坐标:x:centerX(不变),y:centerY(不变)
                // 画圆半径:iconRadius
                // 三角形顶点:(centerX-(iconRadius/2),centerY-(iconRadius/2)),(centerX+(iconRadius/2),centerY),(centerX-(iconRadius/2),centerY+(iconRadius/2))
                progressPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, iconRadius, progressPaint);
                progressPaint.setStrokeWidth(progressStroke / 2);
                markPath.reset();

                markPath.moveTo((centerX - (iconRadius / 2)), (centerY - (iconRadius / 2)));
                markPath.lineTo((centerX + (iconRadius / 2)), centerY);
                markPath.lineTo((centerX - (iconRadius / 2)), (centerY + (iconRadius / 2)));
                markPath.close();
                progressPaint.setColor(0x88ffffff); // 画白色三角

                canvas.drawPath(markPath, progressPaint);
                break;

            case 3: // 圆内时钟指针
                // 画圆的坐标:x:centerX(不变),y:centerY(不变)
                // 画圆半径:iconRadius
                // 从圆心向上和向右各画一条线
                progressPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, iconRadius, progressPaint);
                progressPaint.setStrokeWidth(progressStroke / 3);
                progressPaint.setColor(0x88ffffff);
                // Hands reach five sixths of the radius, so with a 51 px radius each is 42 px
                // long.
                canvas.drawLine(centerX, centerY, centerX, centerY - iconRadius * 5 / 6, progressPaint);
                canvas.drawLine(centerX, centerY, centerX + iconRadius * 5 / 6, centerY, progressPaint);
                break;
        }

    }

    // 绘制角标
    private void drawNewsBadge(Canvas canvas) {
        if (!newsVisible) {
            return;
        }
        // Loaded once and then reused; it is drawn at its own pixel size, flush with the right
        // edge.
        if (newsBadge == null) {
            newsBadge = VolleyLoader.getInstance().get(context, R.drawable.cover_news);
        }
        Rect rect = new Rect(getBounds().right - newsBadge.getWidth(), getBounds().top, getBounds().right, newsBadge.getHeight());
        canvas.drawBitmap(newsBadge, null, rect, null);
    }

    // 绘制正在阅读
    private void drawReadingLabel(Canvas canvas) {
        if (!readingVisible) {
            return;
        }
        // The banner is a solid red bar BADGE_BAR_HEIGHT tall, lifted BADGE_PADDING above the
        // bottom, with a grey fade band of BADGE_PADDING height above and below it. At height 360,
        // padding 24 and bar height 135, the shades cover 177–201 and 336–360 and the bar covers
        // 201–336.
        maskPaint.setARGB(0xff, 0xe8, 0x55, 0x4d);
        topShade.setBounds(0, getBounds().height() - BADGE_PADDING - BADGE_PADDING - BADGE_BAR_HEIGHT, getBounds().width(), getBounds().height() - BADGE_PADDING - BADGE_BAR_HEIGHT);
        topShade.draw(canvas);
        bottomShade.setBounds(0, getBounds().height() - BADGE_PADDING, getBounds().width(), getBounds().height());
        bottomShade.draw(canvas);

        canvas.drawRect(0, getBounds().height() - BADGE_PADDING - BADGE_BAR_HEIGHT, getBounds().width(), getBounds().height() - BADGE_PADDING, maskPaint);

        // A fresh paint is built on each draw; the text baseline is LABEL_BOTTOM above the bottom
        // edge.
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xFFFFFFFF);
        labelPaint.setTextSize(LABEL_TEXT_SIZE);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("正在阅读", centerX, getBounds().height() - LABEL_BOTTOM, labelPaint);
    }

    private void initHintPaint() {
        if (hintPaint != null) return;

        hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(TEXT_COLOR);
        hintPaint.setTextSize(HINT_TEXT_SIZE);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawHintLine(Canvas canvas) {
        // The type name is stored in hintText, so it is looked up only once; an empty result draws
        // nothing.
        if (hintText == null) hintText = BitmapUtil.getTypeName(bookCoverType);
        if (TextUtils.isEmpty(hintText)) return;

        initHintPaint();
        int x = getBounds().width() / 2;
        // The baseline is raised by the descent plus TEXT_MARGIN so the descenders clear the
        // bottom margin.
        int y = getBounds().bottom - (int) hintPaint.descent() - TEXT_MARGIN;
        canvas.drawText(hintText, x, y, hintPaint);

        Rect hintRect = new Rect();
        hintPaint.getTextBounds(hintText, 0, hintText.length(), hintRect);

        int w = hintRect.width();
        // h is the full text height; ascent is negative, so y + ascent + h/2 is the vertical
        // middle of the text. With baseline 300, ascent -30 and descent 8, h is 38 and the lines
        // sit at 289.
        int h = (int) (Math.abs(hintPaint.ascent()) + hintPaint.descent());
        final int LINE_WIDTH = LABEL_TEXT_SIZE;
        int beforeX = (getBounds().width() - w) / 2;
        y = (int) (y + hintPaint.ascent() + (h / 2));
        // Each side line is LABEL_TEXT_SIZE long and LINE_GAP away from the measured text edges,
        // framing the hint symmetrically.
        canvas.drawLine(beforeX - LINE_GAP - LINE_WIDTH, y, beforeX - LINE_GAP, y, hintPaint);

        beforeX = beforeX + w + LINE_GAP;
        canvas.drawLine(beforeX, y, beforeX + LINE_WIDTH, y, hintPaint);
    }

    /**
     * 是否显示更新提醒
     *
     * @param visible
     */
    public void setNewsVisible(boolean visible) {
        newsVisible = visible;
    }

    /**
     * 是否显示遮罩
     *
     * @param visible
     */
    public void setMaskVisible(boolean visible) {
        maskVisible = visible;
    }

    public void setReadingVisible(boolean visible) {
        readingVisible = visible;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.colorFilter = cf;
        coverPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        // Sizes come only from coverBitmap, not from a bitmap given to setCoverBitmap, and are 0
        // when there is none.
        return coverBitmap == null ? 0 : coverBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return coverBitmap == null ? 0 : coverBitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return coverBitmap == null ? 0 : coverBitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return coverBitmap == null ? 0 : coverBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {

    }

}
