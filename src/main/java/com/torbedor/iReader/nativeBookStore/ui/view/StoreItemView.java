/*
 * Draws a store item as one custom view: a 3:4 rounded cover that cross-fades from a default cover
 * to the loaded one, a book name of up to two lines below it, then either a chapter-count line or
 * a hot icon with its count, and a forbidden tag centered on the cover when flagged. Construction
 * fixes the item size and cover bounds, onSizeChanged derives the text area from them, and onDraw
 * resets drawY and advances it through each step, so the cover must be drawn before the name and
 * the name before the chapter line. The text paints are static and shared by every instance, and
 * measured text and layouts are cached in shared maps keyed by the string alone.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import app.bookstore.CacheRegistry;
import app.bookstore.TagDrawer;

import util.StringUtil;

/**
 * 封面+书名的标准显示
 */
public class StoreItemView extends BaseStoreItemView {
    /**
     * Pixel sizes computed once at class load from the application context, not from the view's
     * own context.
     */
    public static final int COVER_OFFSET_TOP = Util
            .dipToPixel(APP.getAppContext(), 1.5f);
    public static final int BOTTOM_SPACING = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int COVER_OFFSET_LEFT = Util.dipToPixel2(APP.getAppContext(), 5);
    /**
     * Same value as the left offset; drawCover adds it to push the first text line below the
     * cover.
     */
    public static final int TEXT_SPACING = COVER_OFFSET_LEFT;// 间距
    public static final int HOT_ICON_OFFSET_BOTTOM = Util
            .dipToPixel2(APP.getAppContext(), 22);
    /**
     * Passed with the cover bounds to TagDrawer on every draw.
     */
    public int cornerType;// 圆角类型
    public String bookName;
    public String chapterCountText;
    public float itemWidth = 0;
    public float itemHeight = 0;
    /**
     * Stays 0 unless set from outside; it is added to every vertical step and subtracted from
     * every text width.
     */
    public float lineSpacing = 0;
    /**
     * Running y position of the next text block, reset at the start of each onDraw.
     */
    public float drawY = 0;
    public RectF bottomRect = new RectF();// 底部区域
    public RectF textRect = new RectF();
    public boolean isBookDetail;
    public boolean isStory = true;
    public int textPadding = 0;
    /**
     * initLayout reads these during construction, so later changes move the text area (recomputed
     * in onSizeChanged) but not the cover bounds.
     */
    public int coverOffsetTop = COVER_OFFSET_TOP;
    public int bottomSpacing = BOTTOM_SPACING;
    public int coverOffsetLeft = COVER_OFFSET_LEFT;

    /**
     * Static, so a color or size change made through one view affects every StoreItemView.
     */
    public static TextPaint bookNamePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint chapterCountPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    static {
        // Both paints use 12dp text; the book name is fake-bold with the inherited typeface, and
        // the chapter count is gray.
        bookNamePaint.setAntiAlias(true);
        bookNamePaint.setTextSize(Util
                .dipToPixel(APP.getAppContext(), 12));
        bookNamePaint
                .setColor(APP.getResources().getColor(
                        R.color.store_text_color_bookname));
        bookNamePaint.setFakeBoldText(true);
        bookNamePaint.setTypeface(bookNameTypeface);
        chapterCountPaint.setAntiAlias(true);
        chapterCountPaint.setTextSize(Util
                .dipToPixel(APP.getAppContext(), 12));
        chapterCountPaint.setColor(APP.getResources().getColor(R.color.font_gray));

    }

    /**
     * itemWidth is still 0 here, so initLayout falls back to the dimen width.
     */
    public StoreItemView(Context context) {
        super(context);
        initLayout();

    }

    public StoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();

    }

    public StoreItemView(Context context, int itemWidth, boolean isStory) {
        this(context, itemWidth, isStory, false);
    }

    /**
     * The fields must be assigned before initLayout, which reads itemWidth to size the cover.
     */
    public StoreItemView(Context context, int itemWidth, boolean isStory, boolean isBookDetail) {
        super(context);
        this.itemWidth = itemWidth;
        this.isStory = isStory;
        this.isBookDetail = isBookDetail;
        initLayout();
    }

    /**
     * Nothing is drawn and drawY is unchanged when the chapter text is empty; otherwise the
     * baseline is drawY plus three line spacings, which with lineSpacing 0 is drawY itself.
     */
    private void drawBook(Canvas canvas) {
        CacheRegistry.TextLine text = getCachedText(chapterCountText, chapterCountPaint, CacheRegistry.chapterCountCache);
        if (text != null) {
            canvas.drawText(text.text, textRect.left, lineSpacing * 3 + drawY, chapterCountPaint);
            drawY += text.height + lineSpacing;
        }
    }

    /**
     * Width is the given width, else the dimen plus a margin on each side; the cover fills the space between the
     * margins at 3:4. Example: a 90px dimen with a 5px margin gives itemWidth 100 and a cover from
     * 5 to 95.
     */
    private void initLayout() {
        // The default cover gets the same corner radius as the shadow drawn under it.
        defaultCoverDrawable.setCornerRadius(roundedRadius);
        itemWidth = itemWidth > 0 ? itemWidth : getResources().getDimension(R.dimen.width_store_item)
                + 2 * coverOffsetLeft;
        // Height comes from its own dimen plus the top offset on both sides, not from the cover
        // height.
        itemHeight = getResources().getDimension(R.dimen.height_store_mul_item)
                + 2 * coverOffsetTop;
        textPadding = (int) getResources().getDimension(
                R.dimen.store_item_padding_left_bottom);
        coverBounds.left = coverOffsetLeft;
        coverBounds.right = (int) (itemWidth - coverOffsetLeft);
        coverBounds.top = coverOffsetTop;
        // Integer math on the cover width: 90 gives a height of 120, and 91 gives 364 / 3 = 121.
        coverBounds.bottom = coverBounds.top + coverBounds.width()*4/3;// 3:4

        initBaseView();
        // Tags record where the cover sits inside the view so code holding the view can read its
        // position and width.
        setTag(R.id.book_detail_tag_offset_left, coverOffsetLeft);
        setTag(R.id.book_detail_tag_offset_top, coverOffsetTop);
        setTag(R.id.book_detail_tag_width, coverBounds.width());
    }

    /**
     * Returns null for null or empty text. On a cache miss it ellipsizes the text to the text area
     * width minus padding on both sides and lineSpacing, stores it with the paint's font height
     * and returns it; the key is the raw string only, so later views reuse the first result even
     * if their width differs.
     */
    public CacheRegistry.TextLine getCachedText(String text, TextPaint paint, HashMap<String, CacheRegistry.TextLine> map) {
        CacheRegistry.TextLine textLine = null;
        if (!TextUtils.isEmpty(text)) {
            textLine = map.get(text);
            if (textLine == null) {
                textLine = new CacheRegistry.TextLine();
                // Example: a 100px text area with 5px padding and no line spacing leaves 90px for
                // the ellipsized text.
                textLine.text = TextUtils.ellipsize(text, paint, textRect.width() - textPadding * 2 - lineSpacing, TextUtils.TruncateAt.END).toString();
                textLine.height = getTextHeight(paint);
                map.put(text, textLine);
            }
        }
        return textLine;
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
     * Clears the per-item data so a reused view does not draw a previous book; it does not
     * invalidate or clear cornerType.
     */
    public void reset() {
        coverDrawable = null;
        bookName = null;
        hotCount = null;
        chapterCountText = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Every later step adds to drawY, so without this reset the text would slide further down
        // on each redraw.
        drawY = 0;
        drawCover(canvas);
        // The corner tag is painted over the cover before any text.
        TagDrawer.draw(canvas, coverBounds, cornerType);
        drawBookName(canvas);
        // Book-detail items show the chapter line; the rest show the hot icon row.
        if (isBookDetail) {
            drawBook(canvas);
        } else {
            drawStory(canvas);
        }
        // Drawn last so the tag lies on top of the cover and tag.
        drawForbidTag(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs are ignored; the height drops HOT_ICON_SIZE when neither the hot row nor
        // the detail line is shown.
        float height = showHot || isBookDetail ? itemHeight : (itemHeight - BaseStoreItemView.HOT_ICON_SIZE);
        int widthLimit = MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY);
        int heightLimit = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
        setMeasuredDimension(MeasureSpec.getSize(widthLimit), MeasureSpec.getSize(heightLimit));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Spans the cover's width from its bottom edge to the bottom of the view.
        bottomRect.left = coverBounds.left;
        bottomRect.top = coverBounds.bottom;
        bottomRect.right = coverBounds.right;
        bottomRect.bottom = h;
        // textRect keeps the cover's side offsets for the new width; its width bounds every text
        // measurement made in getCachedText and getLayout.
        textRect.top = coverOffsetTop;
        textRect.left = coverOffsetLeft;
        textRect.right = w - coverOffsetLeft;
        textRect.bottom = h - bottomSpacing;
    }


    /**
     * 画违禁/未上架标签
     * @param canvas
     */
    public void drawForbidTag(Canvas canvas) {
        if (forbidden) {
            // Bounds are computed on the first draw and kept, centering the tag with shifts: a
            // 90px cover and a 40px tag give a left edge 25px inside the cover.
            if (boundsRect == null) {
                boundsRect = new Rect();
                boundsRect.left = coverBounds.left + ((coverBounds.width() - forbidTagDrawable.getIntrinsicWidth()) >> 1);
                boundsRect.right = boundsRect.left + forbidTagDrawable.getIntrinsicWidth();
                boundsRect.top = coverBounds.top + ((coverBounds.height() - forbidTagDrawable.getIntrinsicHeight()) >> 1);
                boundsRect.bottom = boundsRect.top + forbidTagDrawable.getIntrinsicHeight();
                forbidTagDrawable.setBounds(boundsRect);
            }
            forbidTagDrawable.draw(canvas);
        }
    }

    public void drawCover(Canvas canvas) {
        // The shadow round rect is drawn first so the cover lies over it.
        coverRectF.set(coverBounds);
        canvas.drawRoundRect(coverRectF, roundedRadius, roundedRadius, shadowPaint);
        // The animation gets its callback each frame before mInterpolatedTime is read.
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }

        // Once a cover exists and no animation is running, it is shown fully opaque.
        if (coverDrawable != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1;
        }
        // The cover is skipped when missing, without a bitmap or recycled.
        if(mInterpolatedTime>0&&coverDrawable!=null&&coverDrawable.getBitmap()!=null&&!coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (mInterpolatedTime * 255));
            coverDrawable.setBounds(coverBounds);
            coverDrawable.draw(canvas);
        }
        // The default cover uses the complementary alpha so the two cross-fade: at 0.4 the cover
        // gets 102 and the default 153.
        if (mInterpolatedTime < 1) {
            defaultCoverDrawable.setAlpha((int) ((1 - mInterpolatedTime) * 255));
            defaultCoverDrawable.setBounds(coverBounds);
            defaultCoverDrawable.draw(canvas);
        }
        // Set rather than added, so the first text block always starts at a fixed gap below the
        // cover.
        drawY = coverBounds.bottom + lineSpacing + TEXT_SPACING + BOTTOM_SPACING;
    }

    private void drawStory(Canvas canvas) {
        if (showHot && hotIconDrawable != null) {
            canvas.save();
            // Positioned from itemHeight rather than the measured height, 22dp above the item's
            // bottom.
            canvas.translate(textRect.left, itemHeight - HOT_ICON_OFFSET_BOTTOM);
            hotIconDrawable.draw(canvas);

            // The count sits right of the icon, with its baseline three line widths above the icon
            // size inside the translated space.
            if (hotCount != null)
                canvas.drawText(
                        hotCount,
                        textRect.left + HOT_ICON_SIZE,
                        HOT_ICON_SIZE - LINE_WIDTH * 3, hotTextPaint);
            canvas.restore();
        }
    }

    public void setBookName(String text) {
        bookName = text;
        // Only the book name triggers a redraw; the chapter text and corner type setters rely on
        // the caller to invalidate.
        invalidate();
    }

    public void setChapterCountText(String text) {
        chapterCountText = text;
    }

    public void setCornerType(int type) {
        cornerType = type;
    }

    public boolean isStoryEnabled() {
        return isStory;
    }

    public void drawBookName(Canvas canvas) {
        if (StringUtil.isNullString(bookName)) {
            return;
        }

        // Layouts are cached by name, so the width used for the first build is reused afterwards.
        StaticLayout layout = getLayout(bookName, bookNamePaint);
        if (layout != null) {
            canvas.save();
            canvas.translate(textRect.left, drawY);
            layout.draw(canvas);
            canvas.restore();
            int height = layout.getHeight();
            // A one-line name advances by 2.2 times its height, for example 20 becomes 44.
            if (layout.getLineCount() < 2) {
                height = (int) (height + height * 1.2);
            }
            drawY += height + lineSpacing;
        }
    }

    /**
     * Looks the text up in the shared layout cache first and builds and stores a layout only on a
     * miss.
     */
    public StaticLayout getLayout(@NonNull String text, TextPaint paint) {
        StaticLayout staticLayout = CacheRegistry.textLayouts.get(text);
        if (staticLayout != null) {
            return staticLayout;
        }

        // Clamped to at least 1 so a view with no size yet still gets a valid layout width.
        int mTextLineWidth = (int) Math.max(textRect.width() - textPadding * 2 - lineSpacing,
                1);
        // One text size narrower than the line width: 100px at a 36px text size gives 64, used as
        // the ellipsis width on older platforms and in the fallback.
        int staticLayoutWidth = (int) (mTextLineWidth - paint.getTextSize());
        try {
            // From API 23 the builder caps the name at two lines with an end ellipsis and a 1.4
            // line-spacing multiplier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder builder
                        = StaticLayout.Builder.obtain(text, 0, text.length(), paint, mTextLineWidth);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                builder.setLineSpacing(0, 1.4F);
                builder.setIncludePad(true);
                builder.setEllipsize(TextUtils.TruncateAt.END);
                builder.setMaxLines(2);
                staticLayout = builder.build();
            } else {
                // Earlier platforms reach the StaticLayout constructor that takes maxLines and an
                // ellipsis width through reflection, with the same two-line cap and spacing.
                Constructor<StaticLayout> constructor = StaticLayout.class.getConstructor(
                        new Class[]{CharSequence.class, int.class, int.class, TextPaint.class,
                                Integer.TYPE, Class.forName("android.text.Layout$Alignment"),
                                TextDirectionHeuristic.class,
                                Float.TYPE, Float.TYPE, Boolean.TYPE,
                                Class.forName("android.text.TextUtils$TruncateAt"),
                                Integer.TYPE, Integer.TYPE});
                staticLayout = constructor.newInstance(new Object[]{
                        text, Integer.valueOf(0), Integer.valueOf(text.length()),
                        paint, Integer.valueOf(mTextLineWidth),
                        Layout.Alignment.ALIGN_NORMAL,
                        TextDirectionHeuristics.FIRSTSTRONG_LTR,
                        Float.valueOf(1.4F), Float.valueOf(0.0F),
                        Boolean.valueOf(true), TextUtils.TruncateAt.END,
                        Integer.valueOf(staticLayoutWidth),
                        Integer.valueOf(2)});
                // More than two lines counts as a failure and sends the text to the fallback
                // below.
                if (staticLayout.getLineCount() > 2) {
                    throw new Exception();
                }
            }
        } catch (Exception e) {
            // Fallback: newlines removed, text ellipsized to two ellipsis widths and laid out at
            // 1.2 spacing with no padding or line cap.
            text = text.replaceAll("\n", "");

            CharSequence ellipsize = TextUtils.ellipsize(text, paint, staticLayoutWidth * 2, TextUtils.TruncateAt.END);
            int maxWidth = Math.max(mTextLineWidth, 1);
            staticLayout = new StaticLayout(ellipsize.toString(), paint,
                    maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.2F,
                    0.0F, false);
            e.printStackTrace();
        }
        CacheRegistry.textLayouts.put(text, staticLayout);
        return staticLayout;
    }

    public float getTextHeight(TextPaint textPaint) {
        // Ascent is negative, so descent minus ascent is the full height of one line of the font.
        return (textPaint.getFontMetrics().descent -
                textPaint.getFontMetrics().ascent);
    }
}
