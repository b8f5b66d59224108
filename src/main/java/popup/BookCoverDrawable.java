/*
 * Paints a book cover tile as a layered drawable: draw() runs its steps in a fixed order, each
 * with its own on/off condition: the cover or a fallback bitmap with a bottom label, wrapped
 * subtitle text, a half-opacity black layer, a progress bar with a state icon, a corner badge, and
 * a red bottom bar with a caption. All geometry comes from getBounds(), and centerX/centerY are
 * only set by setCoverBounds, so that call should come before drawing. Paints and layout values
 * are created lazily on first use and reused, so measurements taken against the first bounds stay
 * fixed afterwards.
 */
package popup;

import android.content.Context;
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

import model.ProgressState;

import util.ResourceHelper;

public class BookCoverDrawable extends BitmapDrawable {

    /**
     * Set once by initTitlePaint; titleY is both the first subtitle baseline and the margin kept
     * free at the bottom, and titleMaxWidth is the width each wrapped subtitle line may fill.
     */
    public int titleX;
    public int titleY;
    public int titleMaxWidth;
    public int titleTextSize;

    public Paint paint;
    /**
     * showCover gates the corner badge in drawCoverNews; showBottomBar gates drawBottomBar.
     */
    public boolean showCover;
    public boolean showBottomBar;
    /**
     * Both gradients are gray at the edge touching the red bar and fade to transparent away from
     * it, one above the bar and one below.
     */
    public GradientDrawable bottomBarGradient;
    public GradientDrawable bottomBarShadow;
    /**
     * When non-null with a live bitmap, drawCover paints this instead of coverBitmap and
     * drawSubtitle skips its text.
     */
    public BitmapDrawable coverDrawable;
    public boolean dimmed;
    public ColorFilter colorFilter;
    /**
     * Fallback image for drawCover and the source of the intrinsic and minimum sizes, which are 0
     * while it is null.
     */
    public Bitmap coverBitmap;

    public Bitmap coverNews;
    public Paint overlayPaint;

    public Bitmap extraBitmap;
    public Bitmap spareBitmap;
    public int shadowAlpha = 90;
    public int coverAlpha = 120;
    /**
     * Passed to ResourceHelper.getLabel the first time drawTitle finds titleText null; the label
     * is then cached in titleText.
     */
    public int titleStringId = 5;
    public int offsetX = 0;
    public int offsetY = 0;

    /**
     * These sizes are converted to pixels once, when the class loads, through
     * IreaderApplication.getInstance().
     */
    public static final int TEXT_COLOR = 0xFF8A7A53;
    public static final int BOTTOM_PADDING = Util.dipToPixel(IreaderApplication.getInstance(), 10);
    public static final int TITLE_INDENT = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int LEFT_MARGIN =  Util.dipToPixel2(IreaderApplication.getInstance(), 6);
    public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 13);
    public static final int TITLE_SPACING = Util.dipToPixel2(IreaderApplication.getInstance(),24);
    public static final int EXTRA_SPACING = Util.dipToPixel2(IreaderApplication.getInstance(), 85);

    /**
     * Progress fields are filled by initProgress on the first progress draw and then kept.
     */
    public Paint strokePaint;
    public Rect clipRect;
    public Rect titleRect;
    public int progressLeft;
    public int progressWidth;
    public int progressTop;
    public int progressInset;
    public int strokeWidth;
    public GradientDrawable progressFront;
    public GradientDrawable progressBack;

    public Path dotPath;
    public int centerX;
    public int centerY;
    public int dotRadius2;
    public TextPaint titlePaint;
    public String titleText;
    public Context context;
    public ProgressState pageData;

    /**
     * The center comes from the bounds size, measured from a left and top of 0, so the state icon
     * and bottom text sit at the cover's middle.
     */
    public void setCoverBounds(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
        centerX = getBounds().width() / 2;
        centerY = getBounds().height() / 2;
    }

    public static final int PROGRESS_STROKE_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int DOT_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 17);
    public static final int PROGRESS_GAP = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
    public static final int PROGRESS_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
    public static final int TICK_LENGTH = Util.dipToPixel2(IreaderApplication.getInstance(), 16);
    public static final int BAR_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 8);
    public static final int BOTTOM_BAR_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 45);
    public static final int TEXT_BASELINE_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 26);
    public static final int SUBTITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11);
    public static final int ICON_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 3);

    public TextPaint bottomBarTextPaint;
    /**
     * Leaves coverBitmap and subtitle null, so without a cover the draw shows the bottom label but
     * no fallback image or wrapped subtitle.
     */
    public BookCoverDrawable(Context context) {
        this.context = context;
        initPaints(context);
    }

    /**
     * strokePaint doubles as the done flag, so the bar geometry uses the bounds and centerY seen
     * at the first call; for example right 300 and margin 6 give a bar 288 wide, placed below the
     * icon at centerY plus DOT_RADIUS plus two paddings.
     */
    private void initProgress() {
        if (strokePaint != null)
            return;

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);

        progressLeft = LEFT_MARGIN;
        strokeWidth = PROGRESS_STROKE_WIDTH;
        progressWidth = getBounds().right - (progressLeft << 1);
        progressTop = centerY + DOT_RADIUS + PROGRESS_PADDING * 2;

        progressInset = PROGRESS_GAP;

        dotRadius2 = DOT_RADIUS;
    }

    /**
     * Draws nothing when pageData is null or its state is 0; states 1 to 3 also draw an icon on a
     * translucent black circle at the center.
     */
    private void drawProgress(Canvas mCanvas) {
        if (pageData == null) {
            return;
        }
        if (pageData.state == 0) {
            return;
        }

        initProgress(); //初始化进度条
        // reset drops the color and halved stroke width left by the previous icon before the
        // settings are applied again.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        // The clamp is written back into pageData, so the caller's object is changed.
        if (pageData.progress > 1.0f) {
            pageData.progress = 1.0f;
        }
        // With left 6, width 288, progress 0.5 and inset 1 this gives 6 + 144 - 1 = 149, so the
        // front bar spans x 7 to 149 inside the back bar.
        int progressRight = (int) (progressLeft + progressWidth * pageData.progress - progressInset);
        if (progressRight <= 0) {
            progressRight = 0;
        }

        // Both shapes load together behind one null check; the casts need the resources to inflate
        // as GradientDrawable.
        if (progressFront == null) {
            progressFront = (GradientDrawable) APP.getResources().getDrawable(R.drawable.progress_front_shape);
            progressBack = (GradientDrawable) APP.getResources().getDrawable(R.drawable.progress_back_shape);
        }
        progressBack.setBounds(new Rect(progressLeft, progressTop, progressLeft + progressWidth, progressTop + strokeWidth));
        progressFront.setBounds(new Rect(progressLeft + progressInset, progressTop + progressInset, progressRight, progressTop + strokeWidth - progressInset));
        progressBack.draw(mCanvas);
        progressFront.draw(mCanvas);


        strokePaint.setShader(null);
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(0x99009900);
        dotPath = new Path();
        switch (pageData.state) {
            // Two vertical strokes a quarter radius either side of center, each reaching half the
            // radius up and down.
            case 1:
                strokePaint.setColor(0x88000000);
                mCanvas.drawCircle(centerX, centerY, dotRadius2, strokePaint);
                strokePaint.setStrokeWidth(strokeWidth / 2);
                strokePaint.setColor(0x88FFFFFF);
                mCanvas.drawLine(centerX - dotRadius2 / 4, centerY + dotRadius2 / 2, centerX - dotRadius2 / 4, centerY - dotRadius2 / 2, strokePaint);
                mCanvas.drawLine(centerX + dotRadius2 / 4, centerY + dotRadius2 / 2, centerX + dotRadius2 / 4, centerY - dotRadius2 / 2, strokePaint);
                break;
            // A filled triangle pointing right, half the radius wide on each side of center.
            case 2:
                strokePaint.setColor(0x88000000);
                mCanvas.drawCircle(centerX, centerY, dotRadius2, strokePaint);
                strokePaint.setStrokeWidth(strokeWidth / 2);
                dotPath.reset();
                dotPath.moveTo(centerX - dotRadius2 / 2, centerY - dotRadius2 / 2);
                dotPath.lineTo(centerX + dotRadius2 / 2, centerY);
                dotPath.lineTo(centerX - dotRadius2 / 2, centerY + dotRadius2 / 2);
                dotPath.close();
                strokePaint.setColor(0x88FFFFFF);
                mCanvas.drawPath(dotPath, strokePaint);
                break;
            // Two strokes from the center, one up and one right, each five sixths of the radius
            // long.
            case 3:
                strokePaint.setColor(0x88000000);
                mCanvas.drawCircle(centerX, centerY, dotRadius2, strokePaint);
                strokePaint.setStrokeWidth(strokeWidth / 3);
                strokePaint.setColor(0x88FFFFFF);
                mCanvas.drawLine(centerX, centerY, centerX, centerY - dotRadius2 * 5 / 6, strokePaint);
                mCanvas.drawLine(centerX, centerY, centerX + dotRadius2 * 5 / 6, centerY, strokePaint);
                break;
        }
    }


    /**
     * The badge is right-aligned to the bounds and runs from the bounds top down to y equal to its
     * own height, so it keeps its pixel size when top is 0.
     */
    private void drawCoverNews(Canvas mCanvas) {
        if (!showCover) {
            return;
        }
        if (coverNews == null) {
            coverNews = VolleyLoader.getInstance().get(context, R.drawable.cover_news);
        }
        Rect dstRect = new Rect(getBounds().right - coverNews.getWidth(), getBounds().top,
                getBounds().right, coverNews.getHeight());
        mCanvas.drawBitmap(coverNews, null, dstRect, null);
    }

    /**
     * Bands from the bottom up: a BAR_HEIGHT shadow, the red BOTTOM_BAR_HEIGHT bar, then a
     * BAR_HEIGHT gradient; with height 400, 8 and 45 they span 392–400, 347–392 and 339–347.
     */
    private void drawBottomBar(Canvas mCanvas) {
        if (!showBottomBar) {
            return;
        }

        overlayPaint.setARGB(255, 232, 85, 77);

        bottomBarGradient.setBounds(0, getBounds().height() - (BAR_HEIGHT) - (BAR_HEIGHT) - BOTTOM_BAR_HEIGHT,
                getBounds().width(), getBounds().height() - (BAR_HEIGHT) - BOTTOM_BAR_HEIGHT);
        bottomBarGradient.draw(mCanvas);

        bottomBarShadow.setBounds(0, getBounds().height() - BAR_HEIGHT,
                getBounds().width(), getBounds().height());
        bottomBarShadow.draw(mCanvas);

        mCanvas.drawRect(0, getBounds().height() - (BAR_HEIGHT) - BOTTOM_BAR_HEIGHT,
                getBounds().width(), getBounds().height() - BAR_HEIGHT, overlayPaint);

        // The caption paint is rebuilt on each call and reuses TICK_LENGTH as its text size; the
        // caption is centered on centerX.
        bottomBarTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        bottomBarTextPaint.setColor(0xFFFFFFFF);
        bottomBarTextPaint.setTextSize(TICK_LENGTH);
        bottomBarTextPaint.setTextAlign(Paint.Align.CENTER);

        mCanvas.drawText("正在阅读", centerX, getBounds().height() - TEXT_BASELINE_OFFSET, bottomBarTextPaint);
    }

    private void drawCover(Canvas mCanvas) {

        // The ternary keeps getBitmap off a null drawable, and the second test sends a null
        // drawable to the fallback path whatever isRecycled returns for null.
        if (ResourceHelper.isRecycled(coverDrawable == null ? null : coverDrawable.getBitmap()) || coverDrawable == null) {
            // 没有可用封面时画默认图和标题
            if (coverBitmap != null && paint != null) {
                // The fallback bitmap is stretched to the bounds through paint, which carries the
                // color filter.
                mCanvas.drawBitmap(coverBitmap, null, getBounds(), paint);
            }
            drawTitle(mCanvas);
        } else {
            coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(getBounds());
            coverDrawable.draw(mCanvas);

            // The cover overlay is stretched over the whole bounds after the cover itself.
            Bitmap coverForeBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover);

            if (coverForeBitmap != null && !coverForeBitmap.isRecycled()) {
                mCanvas.drawBitmap(coverForeBitmap, null, getBounds(), paint);
            }
        }

    }

    private void drawDim(Canvas m_canvas) {
        // The dim layer is drawn when dimmed is false, covering the bounds with half-opacity
        // black.
        if (!dimmed) {
            Paint dimPaint = new Paint();
            dimPaint.setARGB(127, 0, 0, 0);
            m_canvas.drawRect(0, 0, getBounds().width(), getBounds().height(), dimPaint);
        }
    }

    /**
     * A recycled bitmap leaves coverDrawable null, so the next draw uses the fallback image and
     * text.
     */
    public void setCover(Bitmap cover) {
        coverDrawable = null;
        if (!ResourceHelper.isRecycled(cover)) {
            coverDrawable = new BitmapDrawable(cover);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    public void setShowBottomBar(boolean interior) {
        showBottomBar = interior;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    @Override
    public void draw(Canvas mCanvas) {
        drawCover(mCanvas);
        drawSubtitle(mCanvas);
        drawDim(mCanvas);
        drawProgress(mCanvas);
        drawCoverNews(mCanvas);
        drawBottomBar(mCanvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return coverBitmap == null ? 0 : coverBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return coverBitmap == null ? 0 : coverBitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return coverBitmap == null ? 0 : coverBitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return coverBitmap == null ? 0 : coverBitmap.getWidth();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        // paint is never null here because both constructors call initPaints.
        paint.setColorFilter(cf);
    }

    private void initPaints(Context context) {
        // Bitmap filtering and dithering smooth the fallback cover when it is scaled to the
        // bounds.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        bottomBarGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        0,
                        0x88333333 //这个值是用来渐变的颜色值
                });
        bottomBarShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        0,
                        0x88333333 //这个值是用来渐变的颜色值
                });
        overlayPaint = new Paint();
    }

    public BookCoverDrawable(Context context, String subtitle, Bitmap coverBitmap) {
        this.context = context;
        this.subtitle = subtitle;
        this.coverBitmap = coverBitmap;
        initPaints(context);
    }

    /**
     * titlePaint doubles as the done flag; center alignment makes each drawText x the middle of
     * the line.
     */
    private void initTitlePaint() {
        if (titlePaint != null) {
            return;
        }

        titleTextSize = TITLE_TEXT_SIZE;
        titleX = TITLE_INDENT;
        titleY = TITLE_SPACING;

        titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(TEXT_COLOR);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // The indent is doubled for both sides; right 300 with indent 10 leaves 280 for a line.
        titleMaxWidth = getBounds().right - (titleX << 1);
    }

    /**
     * Draws the cached label near the bottom, centered, with a short horizontal tick on each side.
     */
    private void drawTitle(Canvas mCanvas) {
        if (titleText == null) {
            titleText = ResourceHelper.getLabel(titleStringId);
        }
        if (!TextUtils.isEmpty(titleText)) {
            initSubtitlePaint();
            int centerX = (getBounds().width()) / 2;
            // Subtracting the descent keeps descenders above BOTTOM_PADDING.
            int top = getBounds().bottom - (int) subtitlePaint.descent() - BOTTOM_PADDING;
            mCanvas.drawText(titleText, centerX, top, subtitlePaint);

            Rect bounds = new Rect();
            subtitlePaint.getTextBounds(titleText, 0, titleText.length(), bounds);
            int valueWidth = bounds.width();
            int valueHeigh = (int) (Math.abs(subtitlePaint.ascent()) + subtitlePaint.descent());
            int tickLength = TICK_LENGTH;
            int startX = (getBounds().width() - valueWidth) / 2;
            int spacing = ICON_GAP;
            // ascent is negative, so this is the vertical middle of the text; baseline 390, ascent
            // -11 and descent 3 give 390 - 11 + 7 = 386.
            int startY = (int) (top + subtitlePaint.ascent() + valueHeigh / 2);
            // The ticks sit ICON_GAP away from the measured text on each side and are TICK_LENGTH
            // long.
            mCanvas.drawLine(startX - spacing - tickLength, startY,
                    startX - spacing, startY, subtitlePaint);
            mCanvas.drawLine(startX + valueWidth + spacing, startY,
                    startX + valueWidth + spacing + tickLength, startY, subtitlePaint);
        }
    }

    private void initSubtitlePaint() {
        if (subtitlePaint == null) {
            subtitlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            subtitlePaint.setColor(TEXT_COLOR);
            subtitlePaint.setTextSize(SUBTITLE_TEXT_SIZE);
            subtitlePaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    public void setShowCover(boolean interior) {
        showCover = interior;
    }

    public TextPaint subtitlePaint;
    public String subtitle;

    /**
     * 绘制标题
     */
    private void drawSubtitle(Canvas mCanvas) {

        if (coverDrawable != null)
            return;

        if (TextUtils.isEmpty(subtitle)) {
            return;
        }

        initTitlePaint();
        StringBuilder builder = new StringBuilder(subtitle);
        int size = builder.length();
        float[] widths = new float[size];
        titlePaint.getTextWidths(subtitle, widths);
        // One line height, taken from the font's top to bottom.
        int metrics = titlePaint.getFontMetricsInt().bottom - titlePaint.getFontMetricsInt().top;
        int lineStart = 0;
        int left = centerX;
        int top = titleY;
        // Keeps a titleY margin plus one line height free at the bottom.
        int bottom = getBounds().bottom - titleY - metrics;

        // spaceIndex is the index just past the last space on the current line, or -1 when no
        // space break is available.
        int spaceIndex = -1;
        float accWidth = 0;

        for (int i = 0; i < size && top < bottom; i++) {
            char singleWord = builder.charAt(i);
            accWidth += widths[i];
            if (accWidth > titleMaxWidth) {
                int nextTop = top + metrics;
                int lineEnd;
                // On the last line that fits, the overflowing character and the one before it
                // become dots; with i 7 the line ends at index 8 and draws characters 0 through 7
                // ending in "..".
                if (nextTop > bottom) {//最后一行
                    if (i < 1) {
                        builder.append("..");
                        lineEnd = i;
                    } else {
                        lineEnd = i - 1;
                        builder.setCharAt(i, '.');
                        builder.setCharAt(lineEnd, '.');
                        lineEnd = lineEnd - 1 + 3;
                    }
                    mCanvas.drawText(builder, lineStart, lineEnd, left, top, titlePaint);
                    // top then moves past bottom, so both the loop and the tail draw below stop.
                    lineStart = lineEnd;
                } else {//非最后一行
                    lineEnd = i;
                    //英文翻行
                    if (singleWord != ' ' && spaceIndex >= 0) {
                        if (spaceIndex > lineStart) {
                            lineEnd = spaceIndex;
                            mCanvas.drawText(builder, lineStart, lineEnd, left, top, titlePaint);
                            //下一行从这个空格处开始
                            lineStart = spaceIndex;
                        } else {
                            singleWord = builder.charAt(lineStart);
                        }
                    } else {//单词非英文翻行
                        // With no space break available the line breaks at the overflowing
                        // character, which starts the next line.
                        mCanvas.drawText(builder, lineStart, lineEnd, left, top, titlePaint);
                        lineStart = lineEnd;
                    }

                }
                i = lineStart;
                top = nextTop;
                accWidth = 0;
                spaceIndex = -1;
            }
            if (singleWord == ' ') {
                spaceIndex = i + 1;

            } else if (singleWord > 255) {
                spaceIndex = -1;
            }
        }
        // Draws whatever remains after the last break if it still fits.
        if (lineStart < size && top < bottom) {
            mCanvas.drawText(builder, lineStart, size, left, top, titlePaint);
        }
    }

}
