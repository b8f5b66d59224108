/*
 * Draws a red dot over the top-right corner of a MaterialMenuView, optionally showing a count
 * inside a larger dot. setRedDotDisplay picks the plain or counted dot and sets its radius and
 * margins. layoutDot turns those values and the measured width into a centre point, and draw
 * paints the dot and its text from the shared fields. hideRedDot only clears the flag.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class RedPointMaterialMenuView extends MaterialMenuView {

    /**
     * These sizes are computed once, when the class is first loaded, from whatever
     * APP.getAppContext() returns at that moment.
     */
    public static final int TEXT_DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 4);
    public static final int TEXT_BASELINE_OFFSET = Util.dipToPixel(APP.getAppContext(), 4);

    public static final int DOT_MARGIN_RIGHT = Util.dipToPixel(APP.getAppContext(), 4);
    public static final int DOT_MARGIN_TOP = Util.dipToPixel(APP.getAppContext(), 8);
    public static final int TEXT_DOT_MARGIN_RIGHT = Util.dipToPixel(APP.getAppContext(), 2);

    public static final int TEXT_DOT_MARGIN_TOP = Util.dipToPixel(APP.getAppContext(), 2);

    public int dotRadius = DOT_RADIUS;

    public int dotColor = Color.parseColor("#ff5252");

    public int marginRight = DOT_MARGIN_RIGHT;
    public int marginTop = DOT_MARGIN_TOP;

    public Paint dotPaint;
    public TextPaint textPaint;

    public boolean showDot;

    public int centerX;
    public int centerY;

    public String redDotText;
    public int textWidth;

    public RedPointMaterialMenuView(Context context) {
        super(context);
        init(context);
    }

    public RedPointMaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPointMaterialMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        dotPaint = new Paint();
        dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(context, 12f));
    }

    /**
     * The dot hugs the top-right corner. For example, with a measured width of 100 px, a right
     * margin of 5 px and a radius of 20 px, centerX is 75 and centerY is marginTop + 20.
     */
    private void layoutDot() {
        this.centerX = getMeasuredWidth() - marginRight - dotRadius;
        this.centerY = marginTop + dotRadius;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutDot();
    }

    /**
     * Overriding draw rather than onDraw paints the dot after everything the superclass drew, so
     * nothing covers it.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showDot) {
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            if (!TextUtils.isEmpty(redDotText)) {
                // Moving left by half the measured text width centres the text horizontally. The
                // fixed baseline offset below centerY places it near the vertical middle of the
                // dot.
                canvas.drawText(redDotText, centerX - textWidth / 2,
                    centerY + TEXT_BASELINE_OFFSET, textPaint);
            }
        }
    }

    /**
     * Text, radius and margins stay as they were; the next setRedDotDisplay call sets them again.
     */
    public void hideRedDot() {
        showDot = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setRedDotDisplay(int dotCount) {
        showDot = true;
        // Zero or a negative count shows a small dot without text.
        if (dotCount <= 0) {
            this.redDotText = null;
            dotRadius = DOT_RADIUS;
            marginRight = DOT_MARGIN_RIGHT;
            marginTop = DOT_MARGIN_TOP;
        } else {
            // Counts above 99 are capped to the three-character label "99+" so the text fits the
            // fixed dot size.
            String showTextCount = dotCount > 99 ? "99+" : String.valueOf(dotCount);
            this.redDotText = showTextCount;
            dotRadius = TEXT_DOT_RADIUS;
            marginRight = TEXT_DOT_MARGIN_RIGHT;
            marginTop = TEXT_DOT_MARGIN_TOP;
            textWidth = (int) textPaint.measureText(showTextCount);
        }
        // Radius and margins have just changed, so the centre is recomputed right away instead of
        // waiting for another measure pass.
        layoutDot();
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
