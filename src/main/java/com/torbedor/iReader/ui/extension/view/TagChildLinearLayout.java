/*
 * Draws a small text badge over the last child of a LinearLayout, after the children so it sits on
 * top. The badge size comes from the text paint metrics and paddings when the text is set, and its
 * position is recomputed from the last child's bounds on each onLayout through layoutTag.
 * dispatchDraw then paints the background drawable and the text at those stored coordinates.
 */
package com.torbedor.iReader.ui.extension.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TagChildLinearLayout
extends LinearLayout {
    public String tagText;
    public boolean tagEnabled = true;
    public TextPaint textPaint;
    public Drawable tagBackground;
    public int textX;
    public int textY;
    public int textAscent;
    public int tagPaddingV;
    public int tagPaddingH;
    public int tagHeight;
    public int tagWidth;

    public TagChildLinearLayout(Context context) {
        super(context);
        this.initAttributes(context, null, 0, 0);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs, 0, 0);
    }

    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(value=21)
    public TagChildLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagChildLinearLayout, defStyleAttr, defStyleRes);
        String text = typedArray.getString(0);
        typedArray.recycle();
        this.textPaint = new TextPaint(1);
        // Badge text is 10sp and white (-1 is 0xFFFFFFFF).
        this.textPaint.setTextSize(Util.sp2px(context, 10.0f));
        this.textPaint.setColor(-1);
        this.tagBackground = context.getResources().getDrawable(R.drawable.book_detail_tag_btn_bg);
        this.tagPaddingV = Util.dipToPixel(context, 2);
        this.tagPaddingH = Util.dipToPixel(context, 5);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        float max = fontMetrics.descent;
        float min = fontMetrics.ascent;
        this.textAscent = (int)Math.abs(min);
        // Height spans ascent to descent plus 2 dp of padding above and below.
        this.tagHeight = (int)(max - min) + 2 * this.tagPaddingV;
        // false because no child has been laid out yet; onLayout places the badge.
        this.setTagText(text, false);
    }

    public void setTagText(String text, boolean isReLayout) {
        // Empty or null text is ignored, and the previous text and width are kept.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.tagText = text;
        this.tagWidth = (int)this.textPaint.measureText(text) + 2 * this.tagPaddingH;
        // Repositions at once from the children's current bounds; it does not itself request a
        // redraw.
        if (isReLayout) {
            this.layoutTag();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // textX stays 0 until layoutTag has run against a child, so a badge that was never placed
        // is not drawn.
        if (this.tagEnabled && !TextUtils.isEmpty(this.tagText) && this.textX > 0) {
            this.tagBackground.draw(canvas);
            canvas.drawText(this.tagText, (float)this.textX, (float)this.textY, this.textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.layoutTag();
    }

    // Places the tag so it straddles the top edge of the last child, near its right side.
    private void layoutTag() {
        // With no child, getChildAt(-1) returns null and the tag is left where it was.
        View tagView = this.getChildAt(this.getChildCount() - 1);
        if (tagView == null) {
            return;
        }
        // Half the badge height sits above the child's top edge.
        int top = tagView.getTop() - this.tagHeight / 2;
        // Baseline = badge top + vertical padding + ascent magnitude, so the glyphs start just
        // inside the padding.
        this.textY = top + this.tagPaddingV + this.textAscent;
        // The badge's right edge overhangs the child's right edge by 3 dp.
        int left = tagView.getRight() - this.tagWidth + Util.dipToPixel(this.getContext(), 3);
        this.textX = left + this.tagPaddingH;
        this.tagBackground.setBounds(left, top, left + this.tagWidth, top + this.tagHeight);
    }

    public void setEnableTag(boolean isEnable) {
        this.tagEnabled = isEnable;
        // Redraws on the next animation frame; layout is unaffected.
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
