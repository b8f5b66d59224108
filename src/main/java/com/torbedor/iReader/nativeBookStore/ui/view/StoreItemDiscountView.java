/*
 * Draws a store book cell that adds an original price and a discounted price to the StoreItemView
 * cover and title. onDraw paints the cover, the corner tag and the title through the parent's
 * helpers. It then draws the struck-through original price, with the discount text to its right on
 * the same baseline. The setters turn integer prices into text and redraw the coverBounds2 area.
 * The width of each original price string is measured once and kept in CacheRegistry.cache.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.CacheRegistry;
import app.bookstore.TagDrawer;

public class StoreItemDiscountView extends StoreItemView {

    public TextPaint discountPaint = new TextPaint();
    public TextPaint oriPricePaint = new TextPaint();
    public String discountText;
    public String oriPrice;

    public StoreItemDiscountView(Context context) {
        super(context);
        init();
    }

    public StoreItemDiscountView(Context context, int coverWidth, boolean noShelf) {
        super(context, coverWidth, noShelf);
        init();
    }

    public StoreItemDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both paints use the same 9.5 dp size. The original price gets strike-through and
     * anti-aliasing through setFlags, which replaces any flags set earlier on that paint.
     */
    private void init() {
        discountPaint.setAntiAlias(true);
        discountPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        discountPaint.setColor(getContext().getResources().getColor(R.color.store_text_color_discount));

        oriPricePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        oriPricePaint.setColor(getContext().getResources().getColor(R.color.store_text_color_ori));
        oriPricePaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawCover(canvas);

        TagDrawer.draw(canvas, coverBounds, cornerType);

        drawTitle(canvas);

        // 原价,价格
        drawOriPrice(canvas);
        drawDiscount(canvas);
    }

    public void drawOriPrice(Canvas canvas) {
        if(TextUtils.isEmpty(oriPrice)) {
            return;
        }
        // Starts at the text area's left edge plus the parent's padding and margin, on the
        // drawCursorY baseline.
        float x = textBounds.left + textPadding + textMargin;
        canvas.drawText(oriPrice, x, drawCursorY, oriPricePaint);
    }

    public void drawDiscount(Canvas canvas) {
        // The discount is placed after the original price, so nothing is drawn unless both texts
        // are set.
        if(TextUtils.isEmpty(discountText) || TextUtils.isEmpty(oriPrice)) {
            return;
        }
        // The cache is keyed by the price text alone, and every instance sets the same text size
        // in init, so a width measured here holds for any view with that price. For "120" it
        // stores the measured width plus 1 dp, and the discount starts that far to the right of
        // the original price.
        CacheRegistry.Entry data = CacheRegistry.cache.get(oriPrice);
        if(data == null) {
            data = new CacheRegistry.Entry();
            data.width = oriPricePaint.measureText(oriPrice) + Util.dipToPixel(getContext(), 1);
            CacheRegistry.cache.put(oriPrice, data);
        }
        float x = textBounds.left + textPadding + textMargin + data.width;
        canvas.drawText(discountText, x, drawCursorY, discountPaint);
    }

    /**
     * 设置折扣之后的价格
     */
    public void setDiscountPrice(int price) {
        // A price of 60 becomes a space, then 60, then the icoins string; the leading space
        // separates it from the original price. Only the coverBounds2 rectangle is invalidated.
        discountText = " " + String.valueOf(price) + getContext().getResources().getString(R.string.icoins);
        invalidate((int) coverBounds2.left, (int) coverBounds2.top, (int) coverBounds2.right, (int) coverBounds2.bottom);
    }

    /**
     * 设置原价
     */
    public void setOriPrice(int price) {
        // Changing the price also changes which cached width drawDiscount looks up.
        oriPrice = String.valueOf(price);
        invalidate((int) coverBounds2.left, (int) coverBounds2.top, (int) coverBounds2.right, (int) coverBounds2.bottom);
    }
}
