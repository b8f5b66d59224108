/*
 * Draws one bookshelf cover in layers. First comes the cover bitmap, or a fallback bitmap with a
 * subtitle and wrapped title text. Then a progress ring with a status icon, and last a serial
 * badge in the top-right corner. draw and renderToBitmap call the same four steps in the same
 * order, so later layers paint over earlier ones. centerX and centerY are set only by
 * setBoundsAndCenter, so bounds must be set through it before drawing. The lazy init methods
 * compute text sizes, title width and shape sizes once, from the bounds and compact flag in force
 * at first use, and never recompute them.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import dialog.BookCoverInfo;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import util.BitmapUtil;

public class BookCoverDrawable extends BitmapDrawable implements BookCoverHolder {

    public static final int MARGIN_SMALL = Util.dipToPixel(IreaderApplication.getInstance(), 3);

    public static final int MARGIN_TINY = Util.dipToPixel(IreaderApplication.getInstance(), 3);
    public static final int MARGIN_LARGE = Util.dipToPixel(IreaderApplication.getInstance(), 5);
    public static final int RING_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 6);

    /**
     * Opaque white; the title and subtitle paints use it as their text colour.
     */
    public static final int DEFAULT_COLOR = 0xffffffff;

    public int defaultWidth = 90;

    public int defaultHeight = 120;

    public int offsetX = 0;

    public int offsetY = 0;

    /**
     * Top of the cover inside a rendered cover bitmap: renderToBitmap draws it from bounds top 0.
     */
    public static final int coverTop = 0;

    public static final int DEFAULT_TEXT_COLOR = DEFAULT_COLOR;
    public static final int COVER_WIDTH_DEFAULT = Util.dipToPixel2(IreaderApplication.getInstance(), 85);

    public static final int TITLE_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);

    public static final int TITLE_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
    public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 13.0f);

    public static final int SUBTITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11.0f);
    public static final int SHAPE_STROKE_COMPACT = Util.dipToPixel2(IreaderApplication.getInstance(), 7);
    public static final int SHAPE_STROKE_NORMAL = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int SHAPE_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 13);
    public static final int LINE_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
    public static final int SHAPE_GAP = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
    public static final int BADGE_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 12);
    public static final int SHAPE_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int INDICATOR_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
    public static final int ACTION_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 4);
    public static final int STROKE_WIDTH_HAIR = (int) Util.dipToPixel3(IreaderApplication.getInstance(), 1.5f);
    public static final int RING_RADIUS_COMPACT = Util.dipToPixel2(IreaderApplication.getInstance(), 15);

    /**
     * Fallback bitmap drawn when coverDrawable is missing or recycled, or when alpha is below 1;
     * also the source of the intrinsic and minimum sizes.
     */
    private Bitmap coverBitmap;

    private boolean compact;

    private TextPaint titlePaint;

    private TextPaint subtitlePaint;

    private TextPaint overlayPaint;

    private GradientDrawable backgroundGradient;

    private GradientDrawable foregroundGradient;

    private int titleTextSizeCurrent;
    private int titlePaddingCurrent;
    private int titleHeightCurrent;

    /**
     * Real cover set by setCoverBitmap; while it is non-null, drawTitle draws nothing and
     * drawCover paints it over the fallback.
     */
    private BitmapDrawable coverDrawable;

    /**
     * Loaded on the first drawSerialBadge that gets past the type and serial checks, then reused
     * for every later draw.
     */
    private Bitmap serialBadge;

    private boolean serial;

    private Context context;

    /**
     * status 0 hides the whole progress layer, while 1, 2 and 3 pick the centre icon; progress is
     * the filled fraction of the ring, and drawProgress clamps values above 1 back into this
     * object.
     */
    public BookCoverInfo progressInfo;

    public String title;

    private int titleMaxWidth;

    private int status;

    private Paint coverPaint;

    /**
     * Kept so drawCover can apply it to coverDrawable on each draw; coverPaint receives it at once
     * in setColorFilter.
     */
    private ColorFilter colorFilter;

    public int position;

    private Rect tempRectC;
    private Rect tempRectB;
    private Rect tempRectA;

    private Rect boundsRect;

    private int centerX;
    private int centerY;
    private String label;

    public int type;

    public int style;

    public String extraText;

    /**
     * Opacity of coverDrawable from 0 to 1. As a float field it starts at 0, so the cover drawable
     * paints fully transparent over the fallback until a caller raises it; renderToBitmap sets it
     * to 1.
     */
    public float alpha;

    private int ringStrokeWidth;
    private Paint ringPaint;
    private Paint backgroundPaint;

    private Paint fillPaint;

    private Paint shapePaint;
    private Path shapePath;

    /**
     * arrowRight, arrowLeft and arrowHalfHeight give the triangle drawn for status 2;
     * initShapePaints derives them from shapeSize.
     */
    private float arrowRight;

    private float arrowLeft;

    private float arrowHalfHeight;

    private int shapeRadius;
    private int shapeSize;
    private int lineWidth;
    private int shapeLeft;

    private int shapeTop;

    private int strokeWidth;

    private int ringRadiusCurrent;

    private int badgeAlpha;

    /**
     * Text from BitmapUtil.getTypeName(position), fetched in drawAuthor while this is null and
     * reused afterwards; an empty value means no subtitle is drawn.
     */
    private String authorText;

    /**
     * Delegates with type and style 0 and an empty extraText.
     */
    public BookCoverDrawable(Context context, String title, Bitmap coverBitmap, BookCoverInfo progressInfo, boolean compact, boolean serial, byte status,
                             int position) {
        this(context, title, coverBitmap, progressInfo, compact, serial, status, position, 0, 0, "");
    }

    /**
     * Sets up only the cover paint; progressInfo must be assigned before drawing, since
     * drawProgress reads its status first.
     */
    public BookCoverDrawable(Context context) {
        this.context = context;

        initPaint(context);
    }

    public BookCoverDrawable(Context context, String title, Bitmap coverBitmap, BookCoverInfo progressInfo, boolean compact, boolean serial, byte status,
                             int position, int type, int style, String extraText) {
        this.context = context;
        this.progressInfo = progressInfo;
        this.compact = compact;
        this.serial = serial;
        this.title = title;
        this.status = status;
        this.position = position;
        this.coverBitmap = coverBitmap;
        this.type = type;
        this.style = style;
        this.extraText = extraText;
        initPaint(context);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Replaces the real cover; a recycled bitmap leaves it null, so drawCover falls back to
     * coverBitmap and drawTitle shows the title again. Nothing is invalidated here; callers redraw
     * through setChanged(true).
     */
    public void setCoverBitmap(Bitmap cover) {
        coverDrawable = null;
        if (!BitmapUtil.isBitmapRecycled(cover)) {
            coverDrawable = new BitmapDrawable(cover);
        }
    }

    private void initPaint(Context context) {
        coverPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    /**
     * Drawing centres the progress ring and title on centerX and centerY, and only this method
     * sets them.
     */
    public void setBoundsAndCenter(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
        centerX = getBounds().centerX();

        centerY = getBounds().centerY();

        boundsRect = new Rect(left, top, right, bottom);
    }

    /**
     * Runs once, guarded by titlePaint; later bounds or compact changes keep these values.
     */
    private void initTitlePaints() {
        if (titlePaint != null) {
            return;
        }

        // Compact mode halves text size, padding and height with >> 1, so a 24 px height becomes
        // 12.
        if (compact) {
            titleTextSizeCurrent = TITLE_TEXT_SIZE >> 1;
            titlePaddingCurrent = TITLE_PADDING >> 1;
            titleHeightCurrent = TITLE_HEIGHT >> 1;
        } else {
            titleTextSizeCurrent = TITLE_TEXT_SIZE;
            titlePaddingCurrent = TITLE_PADDING;
            titleHeightCurrent = TITLE_HEIGHT;
        }
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(DEFAULT_TEXT_COLOR | 0xff000000);
        titlePaint.setTextSize(titleTextSizeCurrent);
        titlePaint.setTextAlign(Align.CENTER);

        // Usable line width is bounds.right minus padding on both sides; right 255 with padding 30
        // gives 195. It equals the width only when the bounds start at x 0.
        titleMaxWidth = getBounds().right - (titlePaddingCurrent << 1);
    }

    /**
     * Created once, at half of SUBTITLE_TEXT_SIZE when compact; the size is not updated if compact
     * changes later.
     */
    private void initSubtitlePaint() {
        if (subtitlePaint == null) {

            subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            subtitlePaint.setColor(DEFAULT_TEXT_COLOR | 0xff000000);

            if (compact) {
                subtitlePaint.setTextSize(SUBTITLE_TEXT_SIZE >> 1);
            } else {
                subtitlePaint.setTextSize(SUBTITLE_TEXT_SIZE);
            }

            subtitlePaint.setTextAlign(Align.LEFT);
        }

    }

    /**
     * Runs once, guarded by shapePaint, so stroke widths and sizes follow the compact flag at
     * first use. shapeTop also uses centerY, which needs setBoundsAndCenter to have run.
     */
    private void initShapePaints() {
        if (shapePaint != null) {
            return;
        }
        ringPaint = new Paint();
        backgroundPaint = new Paint();
        fillPaint = new Paint();
        shapePaint = new Paint();
        shapePath = new Path();

        ringPaint.setAntiAlias(true);
        backgroundPaint.setAntiAlias(true);
        shapePaint.setAntiAlias(true);

        int shapeGap;

        if (compact) {
            shapeRadius = RING_RADIUS / 2;
            strokeWidth = SHAPE_STROKE_COMPACT;
            // Integer halving, so an odd hairline width rounds down, for example 5 becomes 2.
            ringStrokeWidth = STROKE_WIDTH_HAIR / 2;
        } else {
            shapeRadius = RING_RADIUS;
            strokeWidth = SHAPE_STROKE_NORMAL;
            ringStrokeWidth = STROKE_WIDTH_HAIR;
        }
        shapeLeft = getBounds().right - (shapeRadius << 1);
        shapeGap = SHAPE_GAP;

        if (compact) {
            // Integer arithmetic: SHAPE_SIZE 39 gives 78 / 5 = 15.
            shapeSize = SHAPE_SIZE * 2 / 5;
            ringRadiusCurrent = RING_RADIUS_COMPACT * 2 / 5;
        } else {
            shapeSize = SHAPE_SIZE;
            ringRadiusCurrent = RING_RADIUS_COMPACT;
            shapeGap = SHAPE_GAP * 2;
        }

        // The three values describe an equilateral triangle of side 0.8 × shapeSize centred on its
        // centroid. The tip sits side/√3 right of centre and the base side/(2√3) left of it, with
        // a half-height of side/2. With shapeSize 39 these come to about 18.0, 9.0 and 15.6 px.
        arrowRight = (float) ((double) shapeSize / Math.sqrt(3.0) * 0.8f);
        arrowLeft = (float) ((double) shapeSize * (Math.sqrt(3.0) / 2 - 1 / Math.sqrt(3.0)) * 0.8f);
        arrowHalfHeight = (shapeSize / 2f) * 0.8f;
        shapeTop = centerY + shapeSize + shapeGap;
        lineWidth = LINE_WIDTH;

    }

    /**
     * The order sets the layering: cover, then title, then the darkened progress overlay, then the
     * badge on top.
     */
    @Override
    public void draw(Canvas canvas) {

        drawCover(canvas);
        drawTitle(canvas);
        drawProgress(canvas);

        drawSerialBadge(canvas);
    }

    private void drawCover(Canvas canvas) {

        Bitmap coverDrawableBitmap = null;
        if (coverDrawable == null) {
            coverDrawableBitmap = null;
        } else {
            coverDrawableBitmap = coverDrawable.getBitmap();
        }
        // The fallback and subtitle are painted when no usable real cover exists. They are also
        // painted when the cover will be translucent, so the fallback shows through it.
        if (BitmapUtil.isBitmapRecycled(coverDrawableBitmap) || alpha < 1f) {
            if (coverBitmap != null && coverPaint != null) {
                canvas.drawBitmap(coverBitmap, null, getBounds(), coverPaint);
            }
            drawAuthor(canvas);
        }

        // Without a live real cover, the fallback painted above is the final cover layer.
        if (BitmapUtil.isBitmapRecycled(coverDrawableBitmap) || coverDrawable == null) {
            return;
        }
        coverDrawable.setColorFilter(colorFilter);
        coverDrawable.setBounds(getBounds());
        if (alpha > 1) {
            alpha = 1;
        }
        // Maps 0..1 to a 0..255 alpha: 0.5 gives (int) 127.5 = 127.
        coverDrawable.setAlpha((int) (255 * alpha));
        coverDrawable.draw(canvas);
    }

    public Bitmap getCoverBitmap() {

        return coverBitmap;
    }

    /**
     * Draws only when no real cover is set. It wraps the title into lines centred on centerX,
     * starting titleHeightCurrent below the top and stopping before oneLinebottom. Per-character
     * widths are summed, and when a line passes titleMaxWidth it breaks after the last recorded
     * space, or else before the overflowing character. If another line would not fit, the overflow
     * point becomes ".." and no further lines are drawn. The dots are written into a StringBuilder
     * copy, so title itself is not changed.
     */
    private void drawTitle(Canvas canvas) {
        if (coverDrawable != null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }

        initTitlePaints();
        StringBuilder t = new StringBuilder(title);
        int len = t.length();
        float[] widths = new float[len];
        titlePaint.getTextWidths(title, widths);
        int top = getBounds().top + titleHeightCurrent;
        int bottom = 0;
        Paint.FontMetricsInt metrics = titlePaint.getFontMetricsInt();
        // Line height is the full font extent, from top to bottom of the metrics.
        bottom = metrics.bottom - metrics.top;

        int dy = top;
        // Last allowed baseline: one line height plus titleHeightCurrent above the bottom.
        int oneLinebottom = getBounds().bottom - titleHeightCurrent - bottom;
        int cw = centerX;

        // Wrap the title into centered lines; the last line that fits ends in ".."
        float w = 0f;
        int start = 0;
        int end;
        int lastspace = -1;
        for (end = 0; end < widths.length; end++) {
            if (dy >= oneLinebottom) {
                break;
            }
            char lastchar = t.charAt(end);

            w += widths[end];
            if (w > titleMaxWidth) {
                // No room below for another line, so this line is cut with two dots. After dy
                // grows, the next iteration stops the loop.
                if (dy + bottom > oneLinebottom) {

                    // An overflow on the very first character leaves nothing to overwrite, so the
                    // dots are appended instead.
                    if (end < 1) {

                        t.append("..");
                    } else {
                        // Overwrites the overflowing character and the one before it. For "abcdef"
                        // overflowing at index 4, indices 3 and 4 become '.', end becomes 5, and
                        // "abc.." is drawn.
                        t.setCharAt(end, '.');
                        t.setCharAt(end - 1, '.');
                        end++;
                    }
                    canvas.drawText(t, start, end, cw, dy, titlePaint);

                } else {
                    // A space seen earlier on this line gives a word break. The line is drawn up
                    // to it, and the next line starts just after that space.
                    if (lastchar != ' ' && lastspace >= 0) {
                        if (lastspace > start) {
                            canvas.drawText(t, start, lastspace, cw, dy, titlePaint);
                            end = lastspace;
                        } else {
                            lastchar = t.charAt(start);
                            end = start;
                        }
                    } else {

                        // No usable space, or the overflowing character is itself a space: a hard
                        // break is made before the overflowing character.
                        canvas.drawText(t, start, end, cw, dy, titlePaint);
                    }
                }
                start = end;
                dy += bottom;
                w = 0;
                lastspace = -1;
            }
            // lastspace stores the index after a space. Any character above 0xff clears it, so
            // runs of such characters can break anywhere rather than back at an earlier space.
            if (lastchar == ' ') {
                lastspace = end + 1;
            } else if (lastchar > 0xff) {
                lastspace = -1;
            }
        }
        // Draws the unfinished last line if it still fits above oneLinebottom.
        if (start < end && dy < oneLinebottom) {
            canvas.drawText(t, start, end, cw, dy, titlePaint);
        }
    }

    /**
     * With a non-zero status, this darkens the whole cover with 0x33 black (about 20%) and draws a
     * white ring track around a dimmed disc. Over these goes a coloured arc that runs clockwise
     * from 12 o'clock over progress × 360 degrees, then the status icon: 1 draws two vertical
     * bars, 2 a filled triangle, and 3 two lines meeting at the centre.
     */
    private void drawProgress(Canvas canvas) {
        int dividerWidth = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
        if (progressInfo.status == 0) {
            return;
        }
        initShapePaints();
        // reset clears any settings from the previous draw before each paint is configured again.
        shapePaint.reset();
        shapePaint.setColor(0x33000000);
        canvas.drawRect(getBounds(), shapePaint);

        shapePaint.reset();
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shapePaint.setStrokeJoin(Join.ROUND);

        shapePaint.setStrokeCap(Cap.ROUND);

        shapePaint.setStrokeWidth(strokeWidth);
        shapePaint.setShader(null);
        shapePaint.setMaskFilter(null);
        shapePaint.setColor(0x33000000);

        backgroundPaint.reset();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        backgroundPaint.setStrokeWidth(ringStrokeWidth);
        backgroundPaint.setColor(Color.WHITE);

        ringPaint.reset();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeJoin(Join.ROUND);
        ringPaint.setStrokeCap(Cap.ROUND);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(context.getResources().getColor(R.color.md_text_color));

        if (progressInfo.progress > 1.0f) {
            progressInfo.progress = 1.0f;
        }
        // Integer halving happens before the addition: 45 + 4 / 2 - 1 = 46.
        float ringRadius = ringRadiusCurrent + ringStrokeWidth / 2 - 1;

        canvas.drawCircle(centerX, centerY, ringRadius, backgroundPaint);
        fillPaint.reset();
        fillPaint.setColor(0x33000000);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // The disc radius is cut by half a stroke so the fill stays inside the ring's stroke.
        canvas.drawCircle(centerX, centerY, ringRadius - ringStrokeWidth / 2, fillPaint);

        // A start of -90 degrees is the top; progress 0.25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), -90,
                progressInfo.progress * 360f, false, ringPaint);

        switch (progressInfo.status) {
            case 1:
                shapePaint.setStrokeWidth(ringStrokeWidth * 2);
                shapePaint.setColor(0xffffffff);
                shapePaint.setStrokeCap(Cap.SQUARE);
                canvas.drawLine(centerX - shapeSize / 4, centerY + shapeSize * 0.4f, centerX - shapeSize / 4, centerY - shapeSize * 0.4f, shapePaint);
                // The right bar is moved a further 1 dp right of the mirror position of the left
                // bar.
                canvas.drawLine(centerX + shapeSize / 4 + dividerWidth, centerY + shapeSize * 0.4f, centerX + shapeSize / 4 + dividerWidth, centerY - shapeSize * 0.4f, shapePaint);
                break;
            case 2:
                // Integer division: a stroke of 30 gives an outline 5 wide around the filled
                // triangle.
                shapePaint.setStrokeWidth(strokeWidth / 6);
                shapePaint.setColor(0xffffffff);
                shapePath.reset();
                shapePath.moveTo(centerX - arrowLeft, centerY - arrowHalfHeight);
                shapePath.lineTo(centerX + arrowRight, centerY);
                shapePath.lineTo(centerX - arrowLeft, centerY + arrowHalfHeight);
                shapePath.close();
                canvas.drawPath(shapePath, shapePaint);
                break;
            case 3:
                shapePaint.setStrokeWidth(ringStrokeWidth);
                shapePaint.setColor(0xffffffff);
                // shapeSize / 4 * 3 uses integer steps: 39 / 4 = 9, then × 3 = 27.
                canvas.drawLine(centerX, centerY - shapeSize / 4 * 3, centerX, centerY, shapePaint);
                canvas.drawLine(centerX, centerY, centerX + shapeSize / 2, centerY, shapePaint);
                break;
            default:
                break;
        }

    }

    /**
     * Draws nothing for type 1 or non-serial covers. The badge resource depends on whether the
     * locale code starts with "zh". It is cached after the first load, so a later locale change
     * keeps the old badge. It is drawn at full size in the top-right corner, or scaled to 2/5 when
     * compact.
     */
    private void drawSerialBadge(Canvas canvas) {

        if (type == 1) {
            return;
        }

        if (!serial) {
            return;
        }

        if (serialBadge == null) {
            if (LanguageUtil.getCurrentLocaleCode().toLowerCase().startsWith("zh")) {
                serialBadge = VolleyLoader.getInstance().get(context, R.drawable.cover_serial);
            } else {
                serialBadge = VolleyLoader.getInstance().get(context, R.drawable.cover_serial_en);
            }
        }
        // The loader can give null; in that case nothing is drawn and the load is tried again on
        // the next draw.
        if (serialBadge == null) {
            return;
        }
        Rect dst = null;
        if (!compact) {
            dst = new Rect(getBounds().right - serialBadge.getWidth(), getBounds().top, getBounds().right,
                    getBounds().top + serialBadge.getHeight());
        } else {
            dst = new Rect(getBounds().right - serialBadge.getWidth() * 2 / 5, getBounds().top, getBounds().right,
                    getBounds().top + serialBadge.getHeight() * 2 / 5);
        }
        canvas.drawBitmap(serialBadge, null, dst, null);
    }

    /**
     * Right-aligns the subtitle 5 dp from the right edge. The baseline sits above the bottom by
     * the font descent plus a 3 or 5 dp margin, depending on compact. tx is measured from bounds
     * width, so it assumes bounds starting at x 0.
     */
    private void drawAuthor(Canvas canvas) {
        if (authorText == null) {
            authorText = BitmapUtil.getTypeName(position);
        }
        if (!TextUtils.isEmpty(authorText)) {

            initSubtitlePaint();

            Rect rect = new Rect();

            subtitlePaint.getTextBounds(authorText, 0, authorText.length(), rect);

            int tw = rect.width();

            int tx = getBounds().width() - tw - Util.dipToPixel(context, 5);

            int ty = getBounds().bottom - (int) subtitlePaint.descent() - (compact ? MARGIN_TINY : MARGIN_LARGE);

            canvas.drawText(authorText, tx, ty, subtitlePaint);

        }

    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setSerial(boolean serial) {
        this.serial = serial;
    }

    /**
     * Only true triggers a redraw; false does nothing.
     */
    @Override
    public void setChanged(boolean changed) {
        if (changed) {
            invalidateSelf();
        }
    }

    public boolean isSerial() {
        return serial;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Applied at once to the fallback paint; coverDrawable picks it up on the next drawCover.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        coverPaint.setColorFilter(colorFilter);
    }

    /**
     * All four size queries report the fallback bitmap, or 0 when there is none, whatever the real
     * cover's size is.
     */
    @Override
    public int getIntrinsicWidth() {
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

    public boolean isCompact() {
        return compact;
    }

    /**
     * Values already computed by the lazy init methods keep the old mode; only the badge size and
     * subtitle margin follow this flag directly.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Sets the filter to none and alpha to 1, lays out at the origin with BookImageView's cover
     * size, and paints the same layers as draw into a new ARGB_8888 bitmap. Bounds, centre, filter
     * and alpha stay changed afterwards. Lazy-init values computed earlier for other bounds are
     * reused.
     */
    public Bitmap renderToBitmap() {
        setColorFilter(null);
        alpha = 1.0f;
        int width = BookImageView.COVER_WIDTH;
        int height = BookImageView.COVER_HEIGHT;

        Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        setBoundsAndCenter(0, 0, width, height);
        drawCover(canvas);
        drawTitle(canvas);
        drawProgress(canvas);
        drawSerialBadge(canvas);
        return result;
    }

    public int getBoundsWidth() {
        return getBounds().width();
    }

    public int getBoundsHeight() {
        return getBounds().height();
    }
}
