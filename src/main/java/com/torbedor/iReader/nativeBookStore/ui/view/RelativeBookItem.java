/*
 * Draws one fixed-size book cell for the store: a cover that cross-fades from a default image to
 * the loaded bitmap, a corner tag, a one-line ellipsized title under the cover, stretched edge
 * shadows, an optional download overlay and an optional forbidden tag. initLayout computes the
 * cover rectangle, and the rectangles derived from it, once in the constructor. onSizeChanged then
 * lays out the text and download areas against the real size. onDraw runs the drawing steps in a
 * fixed order, and drawCover sets textY so that drawBookName can place the title under the cover.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import app.bookstore.CacheRegistry;
import app.bookstore.TagDrawer;

public class RelativeBookItem extends BaseStoreItemView {

    /**
     * coverDrawable stays null until setCover or setCoverNoAnimation runs; defaultCover is drawn
     * in its place while the fade is incomplete.
     */
    public BitmapDrawable defaultCover, coverDrawable, downloadShadow;
    public Bitmap topShadow, bottomShadow, leftShadow, rightShadow;
    public Bitmap spareBitmap, auxBitmap, extraBitmap;

    // 书名画笔,作者画笔
    public static TextPaint nameTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint authorTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every instance and configured once in the static block below, so changing any of
     * these paints changes every cell.
     */
    public static Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    // 封面的方框
    public Rect coverBounds = new Rect();
    public RectF coverRectF = new RectF();
    public RectF textBounds = new RectF();
    public Rect downloadCircleRect = new Rect();
    public Rect downloadBounds = new Rect();
    public Rect tagRect = new Rect();
    public Path circlePath = new Path();

    /**
     * Passed to TagDrawer on each draw; setCornerType does not invalidate, so a new value shows on
     * the next redraw.
     */
    public int cornerType;
    public String bookName;
    public String author;
    public float itemWidth = 0, itemHeight = 0;
    public float textMargin = 0;
    /**
     * Running text baseline: reset to 0 at the start of each onDraw, set just under the cover by
     * drawCover, then advanced by drawBookName.
     */
    public float textY = 0;

    static {
        shadowPaint.setColor(0xFF000000);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        nameTextPaint.setAntiAlias(true);
        nameTextPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 10));
        nameTextPaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
        authorTextPaint.setAntiAlias(true);
        authorTextPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));
        authorTextPaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
    }

    /**
     * Gaps between the view edges and the cover; drawShadows stretches the shadow bitmaps into
     * these strips.
     */
    public static final int TOP_INSET = Util.dipToPixel(APP.getAppContext(), 1.5f);
    public static final int SIDE_INSET = Util.dipToPixel2(APP.getAppContext(), 4);
    /**
     * Indent for the text lines, also subtracted twice from the width that getEntry ellipsizes to.
     */
    public int paddingLeftBottom = 0;

    public RelativeBookItem(Context context) {
        super(context);
        initLayout();
    }

    public RelativeBookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Runs once per instance from the constructors; everything here depends only on resources and
     * dimensions, not on the measured size.
     */
    private void initLayout() {
        Bitmap defaultBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover);
        defaultCover = new BitmapDrawable(defaultBitmap);
        leftShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        rightShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        topShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        bottomShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);

        itemWidth = getResources().getDimension(R.dimen.relative_book_item_width);
        itemHeight = getResources().getDimension(R.dimen.relative_book_item_height);

        textMargin = getResources().getDimension(R.dimen.store_item_text_margin);
        paddingLeftBottom = (int) getResources().getDimension(R.dimen.store_item_padding_left_bottom);

        // The cover spans the item width minus SIDE_INSET on each side and keeps a 3:4
        // width-to-height ratio; a width of 90 px gives a bottom of TOP_INSET + 120, and integer
        // division drops the remainder, so 100 px gives 133.
        coverBounds.left = SIDE_INSET;
        coverBounds.right = (int) (itemWidth - SIDE_INSET);
        coverBounds.top = TOP_INSET;
        int width = coverBounds.width();
        coverBounds.bottom = TOP_INSET + width * 4 / 3;

        // The tag box is 35 dp square at the cover's top-left, shifted 2 dp up and left so that it
        // overhangs the corner.
        tagRect.top = coverBounds.top;
        tagRect.left = coverBounds.left;
        tagRect.right = coverBounds.left + Util.dipToPixel(getContext(), 35);
        tagRect.bottom = tagRect.top + Util.dipToPixel(getContext(), 35);
        tagRect.offset(-Util.dipToPixel(getContext(), 2f), -Util.dipToPixel(getContext(), 2f));

        // Stores the cover's offset and width on the view, so they can be read back with getTag
        // under the same ids.
        setTag(R.id.book_detail_tag_offset_left, SIDE_INSET);
        setTag(R.id.book_detail_tag_offset_top, TOP_INSET);
        setTag(R.id.book_detail_tag_width, coverBounds.width());

        final int downloadCircleOffset = Util.dipToPixel(getContext(), 5);
        int downloadIconShrinkWidth = Util.dipToPixel(getContext(), 18);
        Bitmap sourceDownloadShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_store_download_shadow);
        downloadShadow = new BitmapDrawable(sourceDownloadShadow);

        // An 18 dp square inset 5 dp from the cover's bottom-right corner; circlePath is the
        // circle inscribed in it.
        downloadCircleRect.right = coverBounds.right - downloadCircleOffset;
        downloadCircleRect.bottom = coverBounds.bottom - downloadCircleOffset;
        downloadCircleRect.top = downloadCircleRect.bottom - downloadIconShrinkWidth;
        downloadCircleRect.left = downloadCircleRect.right - downloadIconShrinkWidth;
        circlePath.addCircle(downloadCircleRect.centerX(), downloadCircleRect.centerY(), downloadCircleRect.width() / 2f, Path.Direction.CW);
    }
    /**
     * Height of the strip below the text area; drawShadows also stretches the bottom shadow over
     * this strip.
     */
    public final int bottomInset = Util.dipToPixel2(APP.getAppContext(), 6);

    /**
     * Returns null for null or empty text so callers skip drawing. On a cache miss, the text is
     * ellipsized to textBounds width minus twice paddingLeftBottom minus textMargin (100 − 12 − 4
     * = 84 px for padding 6 and margin 4) and stored with its line height. The key is the raw text
     * only, so the entry keeps the width of the first call for every view that shares the map.
     */
    public CacheRegistry.TextLine getEntry(String text, TextPaint paint, HashMap<String, CacheRegistry.TextLine> cache) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        CacheRegistry.TextLine entry = cache.get(text);
        if (entry == null) {
            entry = new CacheRegistry.TextLine();
            entry.text = TextUtils.ellipsize(text, paint, textBounds.width() - paddingLeftBottom * 2 - textMargin, TextUtils.TruncateAt.END).toString();
            entry.height = measureHeight(paint);
            cache.put(text, entry);
        }
        return entry;
    }

    /**
     * Advances the inherited animation, then forces progress to 1 when a cover exists and no
     * animation is running. It then cross-fades: the cover uses alpha t*255 and the default uses
     * (1−t)*255, so t = 0.4 gives 102 and 153.
     */
    public void drawCover(Canvas canvas) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (coverDrawable != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1f;
        }
        if (mInterpolatedTime > 0) {
            // A recycled bitmap cannot be drawn, so no cover is drawn in that case, and only the
            // default shows if t < 1.
            if (coverDrawable != null && coverDrawable.getBitmap() != null && !coverDrawable.getBitmap().isRecycled()) {
                coverDrawable.setAlpha((int) (mInterpolatedTime * 255f));
                coverDrawable.setBounds(coverBounds);
                coverDrawable.draw(canvas);
            }
        }
        if (mInterpolatedTime < 1.0f) {
            defaultCover.setAlpha((int) ((1.0f - mInterpolatedTime) * 255f));
            defaultCover.setBounds(coverBounds);
            defaultCover.draw(canvas);
        }
        // Leaves the baseline one margin below the cover; drawBookName adds the line height before
        // drawing.
        textY = coverBounds.bottom + textMargin;
    }

    public int getCornerType() {
        return cornerType;
    }

    public int getItemHeight() {
        return (int) itemHeight;
    }

    public int getItemWidth() {
        return (int) itemWidth;
    }

    /**
     * Each layer is drawn over the previous one: cover, corner tag, title, shadows, download
     * overlay, then forbidden tag. textY is reset so the previous frame's value does not carry
     * over.
     */
    @Override
    public void onDraw(Canvas canvas) {
        textY = 0; // clear
        drawCover(canvas);
        TagDrawer.draw(canvas, coverBounds, cornerType);
        drawBookName(canvas);
        drawShadows(canvas);
        drawDownloadIcon(canvas);
        drawForbidTag(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        coverRectF.left = coverBounds.left;
        coverRectF.top = coverBounds.bottom;
        coverRectF.right = coverBounds.right;
        coverRectF.bottom = h;
        textBounds.top = TOP_INSET;
        textBounds.left = SIDE_INSET;
        textBounds.right = w - SIDE_INSET;
        textBounds.bottom = h - bottomInset;

        downloadBounds.top = coverBounds.bottom - Util.dipToPixel(getContext(), 25);
        downloadBounds.left = coverBounds.left;
        downloadBounds.right = coverBounds.right;
        downloadBounds.bottom = coverBounds.bottom;

    }

    /**
     * Baseline is textY plus the line height; textY then advances by another line height plus
     * margin. Example: cover bottom 125, margin 4, height 13 gives textY 129, baseline 142, then
     * 159.
     */
    public void drawBookName(Canvas canvas) {
        CacheRegistry.TextLine entry = getEntry(bookName, nameTextPaint, CacheRegistry.nameCache);
        if (entry != null) {
            textY += entry.height;
            canvas.drawText(entry.text, textBounds.left + paddingLeftBottom + textMargin, textY, nameTextPaint);
            textY += entry.height + textMargin;
        }
    }

    /**
     * The top bitmap is stretched above the cover between the side insets, and the bottom bitmap
     * over the bottomInset strip. The left and right bitmaps cover the full-height strips that are
     * SIDE_INSET wide. The rectangles are rebuilt on each draw from getWidth and getHeight.
     */
    public void drawShadows(Canvas canvas) {
        Rect leftShadowRect = new Rect(SIDE_INSET, 0, getWidth() - SIDE_INSET, TOP_INSET);
        Rect rightShadowRect = new Rect(SIDE_INSET, getHeight() - bottomInset, getWidth() - SIDE_INSET, getHeight());
        Rect topShadowRect = new Rect(0, 0, SIDE_INSET, getHeight());
        Rect bottomShadowRect = new Rect(getWidth() - SIDE_INSET, 0, getWidth(), getHeight());
        canvas.drawBitmap(topShadow, null, leftShadowRect, shadowPaint);
        canvas.drawBitmap(bottomShadow, null, rightShadowRect, shadowPaint);
        canvas.drawBitmap(leftShadow, null, topShadowRect, shadowPaint);
        canvas.drawBitmap(rightShadow, null, bottomShadowRect, shadowPaint);

    }

    /**
     * Draws at the current textY without advancing it, so it lands on the second line only when
     * drawBookName has run first.
     */
    public void drawAuthor(Canvas canvas) {
        CacheRegistry.TextLine entry = getEntry(author, authorTextPaint, CacheRegistry.authorCache);
        if (entry != null) {
            canvas.drawText(entry.text, textMargin + paddingLeftBottom, textY, authorTextPaint);
        }
    }

    public void setAuthor(String author) {
        this.author = author;
        invalidate();
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        invalidate();
    }

    public void setCornerType(int res) {
        this.cornerType = res;
    }

    /**
     * Resets the inherited animation before swapping the drawable, then starts a fade that begins
     * from the default cover.
     */
    @Override
    public void setCover(Bitmap b) {
        resetAnimation();
        coverDrawable = new BitmapDrawable(b);
        startAnimation();
    }

    @Override
    public void setCoverNoAnimation(Bitmap b) {
        resetAnimation();
        mInterpolatedTime = 1f;
        coverDrawable = new BitmapDrawable(b);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The overlay is shown only when the inherited flag is set and a cover is loaded, stretched
     * over the downloadBounds strip.
     */
    public void drawDownloadIcon(Canvas canvas) {
        if (showDownloadIcon && coverDrawable != null) {
            downloadShadow.setBounds(downloadBounds);
            downloadShadow.draw(canvas);
        }
    }

    /**
     * Unlike resetCover, this neither resets the animation nor invalidates, so the change shows on
     * the next redraw.
     */
    public void clearBookInfo() {
        coverDrawable = null;
        bookName = null;
        author = null;
    }

    @Override
    public void resetCover() {
        coverDrawable = null;
        resetAnimation();
    }

    /**
     * Ascent is negative, so the result is the full line height; for example, ascent −10 and
     * descent 3 give 13.
     */
    public float measureHeight(TextPaint textPaint) {
        return textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
    }

    public void drawForbidTag(Canvas canvas) {

        if (forbidden) {
            // The bounds are computed only on the first draw while forbidden and then reused.
            // Example: cover left 4, width 100 and a 40 px-wide tag give left (4 + 100 − 40) >> 1
            // = 32.
            if (boundsRect == null) {
                boundsRect = new Rect();
                boundsRect.left = (coverBounds.left + coverBounds.width() - forbidTagDrawable.getIntrinsicWidth()) >> 1;
                boundsRect.right = boundsRect.left + forbidTagDrawable.getIntrinsicWidth();
                boundsRect.top = (coverBounds.top + coverBounds.height() - forbidTagDrawable.getIntrinsicHeight()) >> 1;
                boundsRect.bottom = boundsRect.top + forbidTagDrawable.getIntrinsicHeight();
                forbidTagDrawable.setBounds(boundsRect);
            }
            forbidTagDrawable.draw(canvas);
        }
    }

}
