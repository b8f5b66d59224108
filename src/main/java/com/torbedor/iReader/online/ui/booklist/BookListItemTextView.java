/*
 * Custom-draws a book-list card in five rows: a bold title with a right-aligned text, a subtitle
 * followed by a filled badge, two grey detail lines, and a row of two icons each followed by a
 * count. setData stores the strings and clears the dirty flag; the next onDraw calls prepareTexts,
 * which uses ellipsize to fit the title, subtitle and two lines to the view width once. onDraw
 * then lays out each row by accumulating negative line heights from the shared TextPaint, and
 * onMeasure fixes the height to the same stack of rows.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListItemTextView extends AppCompatTextView {

    public BookListItemTextView(Context context) {
        super(context);
        init();
    }

    public BookListItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookListItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every string must be non-null, since prepareTexts and onDraw measure them and call length()
     * on them; postInvalidate schedules the redraw in which the texts get fitted.
     */
    public void setData(String title, String subtitle, String line1, String line2, String rightButton,
            String badge, String like, String comment) {
        dirty = false;
        this.title = title;
        this.subtitle = subtitle;
        this.line1 = line1;
        this.line2 = line2;
        rightText = rightButton;
        badgeText = badge;
        iconText1 = like;
        iconText2 = comment;
        postInvalidate();
    }

    /**
     * Runs from onDraw because it needs getWidth(); the flag stops already shortened strings from
     * being cut again on later draws.
     */
    private void prepareTexts() {
        if (dirty)
            return;
        dirty = true;

        line1 = ellipsize(14, line1, getWidth());
        line2 = ellipsize(14, line2, getWidth());

        // avoid title cover rightText
        textPaint.setTextSize(Util.sp2px(getContext(), 13.5f));
        Rect bound = new Rect();
        textPaint.getTextBounds(rightText, 0, rightText.length(), bound);
        // rightText is measured at 13.5 sp, the same as lineSize used to draw it, and its width
        // plus 3 dp is taken off the title's room.
        title = ellipsize(15, title, getWidth() - bound.width() - Util.dipToPixel(getContext(), 3));

        // avoid subtitle cover badgeText
        textPaint.setTextSize(Util.sp2px(getContext(), 13.5f));
        bound = new Rect();
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), bound);
        // The extra 20 dp covers the badge box's gapMedium offset plus its marginMedium padding.
        subtitle = ellipsize(14, subtitle, getWidth() - bound.width() - Util.dipToPixel(getContext(), 20));
    }

    public void onDraw(Canvas canvas) {
        float h = 0;

        prepareTexts();

        // title
        textPaint.setTextSize(titleSize);
        textPaint.setColor(0xff333333);
        textPaint.setFakeBoldText(true);
        canvas.drawText(title, getPaddingLeft(), getPaddingTop() - textPaint.ascent(), textPaint);
        // ascent − descent is minus the line height, so later rows subtract h to move down a full
        // line; with ascent -42 and descent 11, h is -53 and the subtitle row starts 53 px plus
        // gapSmall below the top padding.
        h += -textPaint.descent() + textPaint.ascent();

        // rightText
        textPaint.setTextSize(lineSize);
        textPaint.setColor(0xff999999);
        textPaint.setFakeBoldText(false);
        Rect bound = new Rect();
        textPaint.getTextBounds(rightText, 0, rightText.length(), bound);
        // Right-aligned: x is the left padding plus the width minus the text's width.
        canvas.drawText(rightText, getPaddingLeft() + getWidth() - bound.width(),
                getPaddingTop() - textPaint.ascent(), textPaint);

        // subtitle
        textPaint.setTextSize(subtitleSize);
        textPaint.setColor(0xff333333);
        Rect subtitleBound = new Rect();
        textPaint.getTextBounds(subtitle, 0, subtitle.length(), subtitleBound);
        canvas.drawText(subtitle, getPaddingLeft(), getPaddingTop() - h - textPaint.ascent()
                + gapSmall, textPaint);
        float hs = -textPaint.descent() + textPaint.ascent();

        // badgeText
        textPaint.setTextSize(smallSize);
        textPaint.setColor(0xffffffff);
        bound = new Rect();
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), bound);
        paint.setColor(0xffe8554d);
        // The box starts gapMedium after the subtitle text, is marginMedium wider than the badge
        // text, and spans from marginTiny above the row's top to marginXLarge below it; the text
        // itself is inset by marginSmall.
        canvas.drawRect(getPaddingLeft() + subtitleBound.width() + gapMedium, getPaddingTop() - h
                + gapSmall - marginTiny, getPaddingLeft() + subtitleBound.width() + gapMedium
                + bound.width() + marginMedium, getPaddingTop() - h + gapSmall + marginXLarge,
                paint);

        canvas.drawText(badgeText, getPaddingLeft() + subtitleBound.width() + gapMedium + marginSmall,
                getPaddingTop() - h - textPaint.ascent() + gapSmall, textPaint);
        
        // line1
        textPaint.setTextSize(subtitleSize);
        textPaint.setColor(0xff999999);
        // Each later row subtracts all previous negative heights and adds one more gapSmall.
        canvas.drawText(line1, getPaddingLeft(), getPaddingTop() - h - hs - textPaint.ascent()
                + gapSmall * 2, textPaint);
        float hl1 = -textPaint.descent() + textPaint.ascent();

        // line2
        canvas.drawText(line2, getPaddingLeft(), getPaddingTop() - h - hs - hl1 - textPaint.ascent()
                + gapSmall * 3, textPaint);
        float hl2 = -textPaint.descent() + textPaint.ascent();

        // iconText1
        canvas.drawText(iconText1, getPaddingLeft() + scIcon.getWidth() + marginSmall, getPaddingTop()
                - h - hs - hl1 - hl2 - textPaint.ascent() + gapSmall * 4, textPaint);
        float icon1font = -textPaint.descent() + textPaint.ascent();
        Rect icon1bound = new Rect();
        textPaint.getTextBounds(iconText1, 0, iconText1.length(), icon1bound);

        // Subtracting (icon1font + icon height) / 2 adds half of (line height − icon height),
        // centring the icon on the text row; a 50 px line and a 30 px icon put it 10 px down.
        canvas.drawBitmap(scIcon, getPaddingLeft(), getPaddingTop() - h -hs -hl1 -hl2
                + gapSmall * 4 - (icon1font + scIcon.getHeight()) / 2, null);
        
        // iconText2
        canvas.drawText(iconText2, getPaddingLeft() + scIcon.getWidth() + zanIcon.getWidth()
                + icon1bound.width() + marginHuge, getPaddingTop() - h - hs - hl1 - hl2
                - textPaint.ascent() + gapSmall * 4, textPaint);

        canvas.drawBitmap(zanIcon, getPaddingLeft() + scIcon.getWidth() + icon1bound.width() + marginLarge,
                getPaddingTop() - h - hs - hl1 - hl2 + gapSmall * 4
                        - (icon1font + scIcon.getHeight()) / 2, null);


        // TextView's own text is drawn after the custom content.
        super.onDraw(canvas);
    }

    /**
     * The parent's height spec is ignored: height = |4 × (−14 sp line) + (−15 sp line)| + 4
     * gapSmall, so 50 px and 53 px lines give 253 px plus four gaps.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float h = 0;

        // subtitle
        textPaint.setTextSize(Util.sp2px(getContext(), 14));
        h += -textPaint.descent() + textPaint.ascent();

        // title
        textPaint.setTextSize(Util.sp2px(getContext(), 15));
        h = Math.abs(h * 4.0f + (textPaint.ascent() + -textPaint.descent())) + gapSmall * 4;
        heightMeasureSpec = (int) h;

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightMeasureSpec);
    }

    private void init() {
        textPaint = getPaint();
        paint = new Paint();
        scIcon = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_sc_icon);
        zanIcon = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_zan_icon);
    }

    /**
     * Adds glyph widths until the total exceeds maxWidth, then drops characters until the text
     * plus "..." fits. With 20 px glyphs, a 15 px "..." and maxWidth 100, the sixth glyph gives
     * 120, two are removed to reach 80 + 15 ≤ 100, and four characters plus "..." are kept. It
     * also leaves textPaint at the given size.
     */
    private String ellipsize(float size, String text, int maxWidth) {
        textPaint.setTextSize(Util.sp2px(getContext(), size));
        int len = text.length();
        float[] widths = new float[len];
        textPaint.getTextWidths(text, widths);
        float[] dotWidths = new float[3];
        textPaint.getTextWidths("...", dotWidths);
        float dotWidth = 0;
        for (int i = 0; i < 3; i++)
            dotWidth += dotWidths[i];
        float w = 0;
        boolean needAppendDot = false;
        int index = 0;
        for (index = 0; index < len; index++) {
            w += widths[index];
            if (w > maxWidth) {
                needAppendDot = true;
                while (w + dotWidth > maxWidth) {
                    w -= widths[index];
                    index--;
                }
                index++;
                break;
            }
        }
        return needAppendDot ? text.substring(0, index) + "..." : text;
    }

    /**
     * Pixel sizes are computed once at construction; the initializers run after the super
     * constructor, so getContext() is already available.
     */
    public int gapSmall = Util.dipToPixel(getContext(), 6);
    public int gapMedium = Util.dipToPixel(getContext(), 10);
    public int titleSize = Util.sp2px(getContext(), 15);
    public int subtitleSize = Util.sp2px(getContext(), 14);
    public int lineSize = Util.sp2px(getContext(), 13.5f);
    public int smallSize = Util.sp2px(getContext(), 12);
    public int marginTiny = Util.dipToPixel(getContext(), 2);
    public int marginSmall = Util.dipToPixel(getContext(), 5);
    public int marginMedium = Util.dipToPixel(getContext(), 10);
    public int marginLarge = Util.dipToPixel(getContext(), 15);
    public int marginXLarge = Util.dipToPixel(getContext(), 16);
    public int marginHuge = Util.dipToPixel(getContext(), 20);
    public Bitmap scIcon;
    public Bitmap zanIcon;

    public TextPaint textPaint;
    public Paint paint;
    public String title = "";
    public String subtitle = "";
    public String line1 = "";
    public String line2 = "";
    public String rightText = "";
    public String badgeText = "";
    public String iconText1 = "";
    public String iconText2 = "";
    /**
     * false means the texts are not yet fitted to the width; prepareTexts sets it to true.
     */
    public boolean dirty = false;
}
