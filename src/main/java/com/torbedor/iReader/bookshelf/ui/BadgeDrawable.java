/*
 * Draws a background drawable resource with centered white bold text on top, and draws nothing
 * while the text is empty. setText stores the text and, in auto-size mode, resizes the bounds to a
 * square around the measured text. draw stretches the background to the current bounds and centers
 * the text over it through UiUtil.drawTextLine with the shared paint.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * A Drawable that has an arbitrary text drawn on it.
 */
public class BadgeDrawable extends Drawable {
    private static final int    PADDING_DP = 10;

    private final Drawable      drawable;
    private final Paint         paint;
    private final Context       context;
    private final int           padding;
    private String              text = "";
    /**
     * When true, each setText call overwrites whatever bounds were set before it.
     */
    private final boolean       autoSize;

    public BadgeDrawable(Context context, boolean isAutoSize, int drawRes, int textSize) {
        this.context = context;
        this.autoSize = isAutoSize;
        padding = Util.dipToPixel(context, PADDING_DP);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        // 设置文字大小
        paint.setTextSize(textSize);

        this.drawable = context.getResources().getDrawable(drawRes);
    }

    public BadgeDrawable(Context context, boolean isAutoSize) {
        // Uses the number-badge background and a text size equal to the 10dp padding converted to
        // pixels.
        this(context, isAutoSize, R.drawable.books_management_num, Util.dipToPixel(context, PADDING_DP));
    }

    /**
     * Sets the text to draw on the badge. Empty text is not drawn.
     *
     * @param text the text to draw over the badge image, if any.
     */
    public void setText(String text) {
        this.text = text;
        if(autoSize){
            Rect mTextRect = new Rect();
            // Text must be non-null in auto-size mode, because its length is read here; without
            // auto-size, null simply draws nothing.
            paint.getTextBounds(text, 0, text.length(), mTextRect);
            // The square side is the larger text dimension, so text 14 wide and 20 tall gives
            // mSize 20 and bounds 0,0,40,40 after adding PADDING_DP on each side.
            int mSize = Math.max(mTextRect.width(), mTextRect.height());
            setBounds(new Rect(0, 0, mSize + PADDING_DP * 2, mSize + PADDING_DP * 2));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Empty text hides the whole badge, background included, not just the label.
        if (drawable != null && !TextUtils.isEmpty(text)) {
            final Rect drawableBounds = getBounds();
            // The background is re-bounded on every draw, so a later setBounds or setText resize
            // shows on the next frame.
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
            UiUtil.drawTextLine(canvas, text, new RectF(drawableBounds), Gravity.CENTER, paint);
        }
    }

    @Override
    public void setAlpha(int i) {
        // empty
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // empty
    }

    /**
     * 0 is PixelFormat.UNKNOWN.
     */
    @Override
    public int getOpacity() {
        return 0;
    }
}
