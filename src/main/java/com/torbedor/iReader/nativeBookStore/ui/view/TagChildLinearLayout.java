/*
 * A LinearLayout that draws a small text tag over the top-right corner of its last child, after
 * the children are drawn. initTag sets the paint, the background drawable, the paddings and the
 * tag height from font metrics. setTagText measures the tag width. updateLayout runs from
 * setTagText and from every onLayout and positions the background and the text origin relative to
 * the last child. dispatchDraw paints the tag only when there is text and textX is positive.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Desc 标签view
 */
public class TagChildLinearLayout extends LinearLayout {
    public Drawable background;
    public int verticalPadding;
    public int horizontalPadding;
    public int tagHeight;
    public int tagWidth;
    public TextPaint textPaint;

    /**
     * Stays 0 until updateLayout runs with at least one child, and dispatchDraw treats a value of
     * 0 or less as "do not draw".
     */
    public int textX;
    public int textBaseline;
    public int textAscent;

    public String tagText;


    public TagChildLinearLayout(Context context) {
        super(context);
        initTag(context);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTag(context);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTag(context);
    }

    private void initTag(Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Util.sp2px(context, 10.0F));
        textPaint.setColor(Color.WHITE);
        background = context.getResources().getDrawable(R.drawable.book_detail_tag_btn_bg);
        verticalPadding = Util.dipToPixel(context, 2);
        horizontalPadding = Util.dipToPixel(context, 5);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        // Ascent is negative, so its magnitude is kept to offset the baseline from the tag's top.
        textAscent = (int) Math.abs(ascent);
        // The tag height is the text height (descent minus ascent) plus 2dp above and below.
        tagHeight = verticalPadding * 2 + (int) (descent - ascent);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The textX check also skips the tag when it would start at or left of the layout's left
        // edge.
        if (!TextUtils.isEmpty(tagText) && textX > 0) {
            background.draw(canvas);
            canvas.drawText(tagText, textX, textBaseline, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateLayout();
    }

    private void updateLayout() {
        int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }
        View childView = getChildAt(getChildCount() - 1);
        // The tag is centred vertically on the last child's top edge.
        int topV = childView.getTop() - tagHeight / 2;
        // The baseline is placed at the top plus the padding plus the ascent magnitude, so glyph
        // tops sit at the padding line.
        textBaseline = topV + verticalPadding + textAscent;
        // The tag's right end lies 3dp beyond the child's right edge. Example: child right 300,
        // tagWidth 60, 3dp = 9 gives leftV 249 and bounds from 249 to 309.
        int leftV = childView.getRight() - tagWidth + Util.dipToPixel(getContext(), 3);
        textX = leftV + horizontalPadding;
        background.setBounds(leftV, topV, leftV + tagWidth, topV + tagHeight);
    }

    public void setTagText(String text) {
        // Empty text is ignored, which leaves any earlier tag text in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tagText = text;
        // The width is the measured text width plus 5dp on each side.
        tagWidth = (int) textPaint.measureText(text) + horizontalPadding * 2;
        updateLayout();
    }
}
