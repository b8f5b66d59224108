/*
 * Draws a circular badge over a LinearLayout after its children: a small plain dot, or a larger
 * one with a white count. Attributes set gravity (right by default), radius (4dp by default),
 * colour (red by default) and margins. onMeasure derives the centre from them, and
 * setRedDotDisplay changes the size and text afterwards. Nothing is drawn while enabled is false
 * or the radius is not positive.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class DotLinearLayout extends LinearLayout {
    public static final int BADGE_SIZE = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int SMALL_DOT_SIZE = Util.dipToPixel(APP.getAppContext(), 4);
    public static final int TEXT_OFFSET_Y = Util.dipToPixel(APP.getAppContext(), 4);

    /**
     * GRAVITY_TOP keeps the right-edge placement of GRAVITY_RIGHT but raises the dot to the top.
     */
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_RIGHT = 1;
    public static final int GRAVITY_TOP = 2;
    public String text;
    public boolean enabled;
    public int gravity;
    public int radius;
    public int color;
    public int dotX;
    public int dotY;
    public int marginLeft;
    public int marginRight;
    public Paint paint;
    public TextPaint textPaint;
    public int textWidth;

    public DotLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout, defStyleAttr, defStyleRes);

        enabled = ta.getBoolean(R.styleable.DotLinearLayout_dotEnable, false);
        gravity = ta.getInt(R.styleable.DotLinearLayout_dotGravity, GRAVITY_RIGHT);
        radius = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotRadius, Util.dipToPixel(getContext(), 4));
        color = ta.getColor(R.styleable.DotLinearLayout_dotColor, Color.RED);
        marginLeft = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginLeft, 0);
        marginRight = ta.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginRight, 0);

        // The paints exist only when the attribute radius is positive, and setRedDotDisplay with a
        // positive count needs them.
        if (radius > 0) {
            paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Util.sp2px(context, 12));
        }

    }

    /**
     * With GRAVITY_TOP, width 200, marginRight 8 and radius 4 give dotX 188 and dotY 8. With
     * GRAVITY_RIGHT and height 48, dotY is 24. GRAVITY_LEFT puts the centre on marginLeft.
     */
    private void calculatePositions() {
        if (radius > 0) {
            if (gravity == GRAVITY_RIGHT || gravity == GRAVITY_TOP) {
                dotX = getMeasuredWidth() - marginRight - radius;
            } else {
                dotX = marginLeft;
            }
            if (gravity == GRAVITY_TOP) {
                dotY = radius * 2;
            } else {
                dotY = getMeasuredHeight() / 2;
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0 && enabled) {
            canvas.drawCircle(dotX, dotY, radius, paint);
            if (!TextUtils.isEmpty(text)) {
                // The text width is halved with integer division to centre the text on dotX; its
                // baseline sits TEXT_OFFSET_Y below the centre.
                canvas.drawText(text, dotX - textWidth / 2, dotY + TEXT_OFFSET_Y, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculatePositions();
    }

    /**
     * Switches to the small empty dot without recomputing the centre or redrawing.
     */
    public void setDotEnable(boolean hasNew) {
        enabled = hasNew;
        radius = SMALL_DOT_SIZE;
        text = null;
    }

    /**
     * Zero or less gives the small empty dot; 1 to 99 shows the number and above 99 shows "99+" in
     * the larger circle. The centre is recomputed at once because the radius changed, using the
     * last measured size.
     */
    public void setRedDotDisplay(int remainingFreeCount) {
        enabled = true;
        if (remainingFreeCount <= 0) {
            radius = SMALL_DOT_SIZE;
            text = null;
        } else {
            radius = BADGE_SIZE;

            text = remainingFreeCount > 99 ? "99+" : String.valueOf(remainingFreeCount);
            textWidth = (int) textPaint.measureText(text);
        }
        calculatePositions();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void hideDot() {
        enabled = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
