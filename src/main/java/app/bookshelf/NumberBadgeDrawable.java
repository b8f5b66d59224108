/*
 * Paints its background resource stretched over its bounds, then a text label centred on top in
 * white, bold, anti-aliased type. setText stores the label and, when keepSquare is set, resizes
 * the bounds to a square fitted to that text. Nothing is drawn while the text is empty or the
 * background is null.
 */
package app.bookshelf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 在背景图上居中绘制一段文字的角标
 */
public class NumberBadgeDrawable extends Drawable {

    public static final int PADDING_DP = 10;

    public final Paint paint;
    public final Drawable background;
    public final int paddingPx;
    public final boolean keepSquare;

    public NumberBadgeDrawable(Context context, boolean keepSquare, int bgResId, int textSize) {
        this.context = context;
        this.keepSquare = keepSquare;
        paddingPx = Util.dipToPixel(context, PADDING_DP);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);
        Resources resources = context.getResources();
        background = resources.getDrawable(bgResId);
    }

    public NumberBadgeDrawable(Context context, boolean keepSquare) {
        // Uses a fixed badge background resource and an 11 dp text size.
        this(context, keepSquare, R.drawable.books_management_num, Util.dipToPixel(context, 11));
    }

    public void setText(String text) {
        this.text = text;
        if (keepSquare) {
            Rect textBounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
            // The side is the larger text dimension plus PADDING_DP on each side. Text bounds of
            // 14 by 20 give a 40 by 40 square anchored at 0,0.
            int size = Math.max(textBounds.width(), textBounds.height()) + PADDING_DP * 2;
            setBounds(new Rect(0, 0, size, size));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (background == null || TextUtils.isEmpty(text)) {
            return;
        }
        Rect bounds = getBounds();
        // The background is given the current bounds on every draw, so it follows any later
        // setBounds call.
        background.setBounds(bounds);
        background.draw(canvas);
        UiUtil.drawTextLine(canvas, text, new RectF(bounds), Gravity.CENTER, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Empty by default, so a new badge draws nothing until setText is called with a non-empty
     * value.
     */
    public String text = "";
    public final Context context;


}
