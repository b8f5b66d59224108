/*
 * Draws a price in gray and, when a discount text is given, the discount in orange to its right,
 * with a line struck through the price. An optional voucher label follows, also struck through.
 * setTexts stores both strings, and measureTexts derives the x offsets and widths that onDraw
 * uses. For the voucher size to be measured, setIsVouchers(true) must come before setTexts. The
 * view is one text line tall.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 价格折扣文本框
 * Discount: 14sp, #ff9365
 * Price:    14sp, #666666
 */
public class DiscountPriceTextView extends View {
    /**
     * Shared by every draw and measure, so its size and color are set again before each use.
     */
    public TextPaint paint;

    public String primaryText;
    public String secondaryText;
    /**
     * x of the discount text: the price width plus gap, set only when a discount exists.
     */
    public int primaryWidth = 0;
    public int priceWidth;
    public int vouchersWidth;
    public int vouchersHeight;
    public final int gap = Util.dipToPixel(getContext(), 4);
    public final int smallGap = Util.dipToPixel(getContext(), 3);
    public final int largeTextSize = Util.sp2px(getContext(), 14);
    public final int smallTextSize = Util.sp2px(getContext(), 14);
    public boolean isVouchers;
    public String vouchersText;
    public int baselineY;
    public boolean onBottom;

    public DiscountPriceTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public DiscountPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DiscountPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(largeTextSize);

        paint.setStrokeWidth(Util.dipToPixel(context, 0.5f));
        vouchersText = context.getString(R.string.book_detail_buy_vouchers);

        // Layout previews get sample texts so the editor shows content.
        if (isInEditMode()) {
            setTexts("FREE", "54 coins / chapter");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.setTextSize(largeTextSize);
        boolean hasDiscount = !TextUtils.isEmpty(primaryText);
        if (hasDiscount) {
            paint.setTextSize(smallTextSize);
            paint.setColor(0xffff9365);
            // A baseline at -ascent puts the top of the glyphs at the view's top edge.
            canvas.drawText(primaryText, primaryWidth, -paint.ascent(), paint);
        }

        paint.setColor(0xff666666);
        if (!TextUtils.isEmpty(secondaryText)) {
            canvas.drawText(secondaryText, 0, -paint.ascent(), paint);
        }

        // The strike line uses the gray color and the 0.5dp stroke set in initPaint, and it spans
        // only the price.
        if (hasDiscount) {
            //画中线
            canvas.drawLine(0, getHeight() / 2f, priceWidth, getHeight() / 2f, paint);
        }

        if (isVouchers) {
            paint.setTextSize(smallTextSize);
            // Computed once to center the voucher text vertically, then reused on later draws.
            if (baselineY == 0) {
                baselineY = (getHeight() - vouchersHeight) / 2;
            }
            // A price 60 px wide with a gap of 4 gives primaryWidth 64; a discount 40 px wide then
            // gives left = 64 + 40 + 4 = 108.
            int left = (hasDiscount ? primaryWidth + (int) paint.measureText(primaryText) : priceWidth) + gap;
            canvas.drawText(vouchersText, left, baselineY - paint.ascent(), paint);
            // 画中线
            canvas.drawLine(left + smallGap, getHeight() / 2f, left + vouchersWidth - smallGap, getHeight() / 2f, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (paint == null) {
            return;
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // One text line high plus one pixel; the width follows the parent's spec.
        int height = (int) (paint.descent() - paint.ascent()) + 1;

        setMeasuredDimension(width, height);

    }

    /**
     * 外部设置：
     * 1. 折后价文字
     * 2. 原价文字
     *
     * @param discount 折后价文字
     * @param price    原价文字
     */
    public void setTexts(String discount, String price) {
        this.primaryText = discount;
        this.secondaryText = price;
        measureTexts();
    }

    /**
     * 是否显示代金券额度信息
     *
     * @param isVouchers 是否显示
     */
    public void setIsVouchers(boolean isVouchers) {
        // Neither re-measures nor redraws; the flag takes effect at the next setTexts and draw.
        this.isVouchers = isVouchers;
    }

    private void measureTexts() {
        Rect bounds = new Rect();
        paint.setTextSize(largeTextSize);
        if (!TextUtils.isEmpty(primaryText)) {
            paint.setTextSize(smallTextSize);
            // primaryWidth is taken from the price's bounds, so a non-empty discount needs a
            // non-null price.
            paint.getTextBounds(secondaryText, 0, secondaryText.length(), bounds);
            primaryWidth = bounds.width() + gap;
        }

        if (!TextUtils.isEmpty(secondaryText)) {
            paint.getTextBounds(secondaryText, 0, secondaryText.length(), bounds);
            priceWidth = bounds.width();
        }

        // Skipped unless isVouchers is already true.
        if (isVouchers && !TextUtils.isEmpty(vouchersText)) {
            paint.setTextSize(smallTextSize);
            paint.getTextBounds(vouchersText, 0, vouchersText.length(), bounds);
            vouchersWidth = bounds.width();
            vouchersHeight = (int) (paint.descent() - paint.ascent());
        }

        // Only redraws, since the height does not depend on the texts.
        invalidate();
    }

    public void setOnBottom(boolean onBottom) {
        this.onBottom = onBottom;
    }
}
