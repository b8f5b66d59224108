/*
 * Draws a red dot, or a larger red circle holding a count, over the children of a
 * BottomLineLinearLayout. setRedDotDisplay and setDotEnable choose the radius and badge text.
 * updateDotPosition derives the centre from the measured size and the alignment mode. dispatchDraw
 * paints the dot after the children, so it sits on top.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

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

/**
 * 带有小点的底部横线的线性布局
 */
public class DotBottomLineLinearLayout extends BottomLineLinearLayout {

    /**
     * In MODE_NUMBER the dot is placed from the right edge; any other mode uses dotX as given.
     */
    public static final int MODE_DOT = 0;
    public static final int MODE_NUMBER = 1;

    public static final int BADGE_RADIUS = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 4);
    public static final int textBaselineOffset = Util.dipToPixel(APP.getAppContext(), 4);

    public Paint dotPaint;
    public TextPaint badgeTextPaint;
    public boolean showDot;
    public String badgeText;
    public int badgeTextWidth;
    /**
     * fixedDotX is the centre actually drawn; dotX is read only outside MODE_NUMBER.
     */
    public int dotX, dotY, fixedDotX;

    public int dotAlignMode = MODE_NUMBER;
    public int dotRadius = Util.dipToPixel(APP.getAppContext(), 4);
    public int dotColor = Color.parseColor("#ff5252");
    public int dotEndMargin = Util.dipToPixel(APP.getAppContext(), 20);

    public DotBottomLineLinearLayout(Context context) {
        super(context);
        initPaints(context);
    }

    public DotBottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public DotBottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // dotRadius already holds 4dp from its initializer at this point, so the paints are
        // created.
        if (dotRadius > 0) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
            badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            badgeTextPaint.setColor(0xffffffff);
            badgeTextPaint.setTextSize(Util.sp2px(context, 12));
        }
    }


    private void updateDotPosition() {
        if (dotRadius > 0) {
            if (dotAlignMode == MODE_NUMBER) {
                // With width 1080, dotEndMargin 60 and radius 30 px, the centre is at 990, which
                // keeps the circle's right edge 60 px from the end.
                fixedDotX = getMeasuredWidth() - dotEndMargin - dotRadius;
            } else {
                fixedDotX = dotX;
            }
            dotY = getMeasuredHeight() / 2;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the dot is painted over them.
        super.dispatchDraw(canvas);
        if (dotRadius > 0 && showDot) {
            canvas.drawCircle(fixedDotX, dotY, dotRadius, dotPaint);
            if (!TextUtils.isEmpty(badgeText)) {
                // Subtracting half the measured width centres the text on the dot;
                // textBaselineOffset moves the baseline below dotY.
                canvas.drawText(badgeText, fixedDotX - badgeTextWidth / 2, dotY + textBaselineOffset, badgeTextPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A new measured size moves the dot, so its centre is recomputed after every measure.
        updateDotPosition();
    }

    /**
     * 显示红点，默认定位在右边居中。
     */
    public void setDotEnable(boolean dotEnable) {
        // Resets to the plain dot without a count; the centre is not recomputed here.
        this.showDot = dotEnable;
        dotRadius = DOT_RADIUS;
        badgeText = null;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void hideDot() {
        this.showDot = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setRedDotDisplay(int count) {
        showDot = true;
        // Zero or negative counts show the plain small dot, and 150 shows "99+".
        if (count <= 0) {
            dotRadius = DOT_RADIUS;
            badgeText = null;
        } else {
            dotRadius = BADGE_RADIUS;
            badgeText = count > 99 ? "99+" : String.valueOf(count);
            // Cached for the centring in dispatchDraw.
            badgeTextWidth = (int) badgeTextPaint.measureText(badgeText);
        }
        // The badge radius changes fixedDotX in MODE_NUMBER, so the position is recomputed here.
        updateDotPosition();
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
