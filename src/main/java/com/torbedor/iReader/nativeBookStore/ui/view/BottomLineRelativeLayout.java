/*
 * Draws an optional horizontal bar along the bottom edge of a RelativeLayout, on top of its
 * children. The constructors that take attributes read the bar's height, color, side insets and an
 * enable flag from styled attributes, then build the fill paint. dispatchDraw paints the bar after
 * the children, and the setters change those values later.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.torbedor.read.R;

public class BottomLineRelativeLayout extends RelativeLayout {

    public Paint linePaint;
    public int lineHeight;
    public int lineColor;
    public int linePaddingLeft;
    public int linePaddingRight;
    public boolean lineEnable;

    /**
     * Reads no attributes, so linePaint stays null and lineHeight stays 0. dispatchDraw then draws
     * nothing, even after the setters run.
     */
    public BottomLineRelativeLayout(Context context) {
        super(context);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs, 0, 0);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Attributes are read by position within the BottomLineLinearLayout styleable: 0 is color,
        // 1 enable, 2 height, 3 left inset and 4 right inset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomLineLinearLayout, defStyle, defStyleRes);

        // 分割线高度，默认为不可见
        lineHeight = array.getDimensionPixelSize(2, 0);
        // 分割线颜色
        lineColor = array.getColor(0, Color.parseColor("#f3f3f3"));
        // 分割线左偏移，默认为0
        linePaddingLeft = array.getDimensionPixelSize(3, 0);
        // 分割线右偏移，默认为0
        linePaddingRight = array.getDimensionPixelSize(4, 0);

        lineEnable = array.getBoolean(1, true);

        // The TypedArray must not be read after it is recycled, so every value is copied out
        // first.
        array.recycle();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the bar paints over them. Example: a 1080×150 view with
        // lineHeight 2 and a left inset of 30 fills the rect (30, 148, 1080, 150).
        super.dispatchDraw(canvas);
        if (lineEnable && lineHeight > 0 && this.linePaint != null) {
            canvas.drawRect(linePaddingLeft, getMeasuredHeight() - lineHeight, getMeasuredWidth() - linePaddingRight, getMeasuredHeight(), linePaint);
        }
    }

    public void setLineColor(@ColorInt int color) {
        lineColor = color;
        if (linePaint != null) {
            linePaint.setColor(color);
        }
    }

    /**
     * None of the setters calls invalidate, so a change appears only at the next redraw.
     */
    public void setLineEnable(boolean enable) {
        lineEnable = enable;
    }

    public void setLineHeight(int height) {
        lineHeight = height;
    }

    public void setLinePaddingLeft(int padding) {
        linePaddingLeft = padding;
    }

    public void setLinePaddingRight(int padding) {
        linePaddingRight = padding;
    }
}
