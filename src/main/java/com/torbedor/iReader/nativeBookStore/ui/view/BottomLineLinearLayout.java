/*
 * LinearLayout that draws a horizontal line along its bottom edge on top of its children. The
 * line's height, color, left and right insets and an enable flag come from XML attributes or the
 * setters. The line is drawn in dispatchDraw after the children, so they cannot cover it.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.torbedor.read.R;
/**
 * 使用范围：1,单纯只需要线 2,无灵活配置需求
 */
public class BottomLineLinearLayout extends LinearLayout {
    public int lineHeight;
    public int lineColor;
    public int linePaddingLeft;
    public int linePaddingRight;
    public boolean lineEnable;

    public Paint linePaint;
    public BottomLineLinearLayout(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes are read only when the view is inflated with them; when built in code every
        // value stays at its Java default, so lineEnable is false, lineHeight 0 and the color 0
        // until the setters change them. From XML the defaults are height 0, color #f3f3f3 and
        // enabled.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomLineLinearLayout, defStyleAttr, defStyleRes);
            lineHeight = array.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_lineHeight, 0);
            lineColor = array.getColor(R.styleable.BottomLineLinearLayout_lineColor, Color.parseColor("#f3f3f3"));
            linePaddingLeft = array.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingLeft, 0);
            linePaddingRight = array.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingRight, 0);
            lineEnable = array.getBoolean(R.styleable.BottomLineLinearLayout_lineEnable, true);
            array.recycle();
        }

        // The paint is built after the attributes so that it picks up lineColor.
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The line covers the bottom lineHeight pixels from linePaddingLeft to the width minus
        // linePaddingRight; e.g. width 400, height 50, insets of 16 and a line height of 1 fill
        // from (16, 49) to (384, 50).
        if (lineEnable && lineHeight > 0 && linePaint != null) {
            canvas.drawRect(linePaddingLeft, getMeasuredHeight() - lineHeight, getMeasuredWidth() - linePaddingRight, getMeasuredHeight(), linePaint);
        }
    }

    /**
     * Only stored; the new height shows at the next redraw. The padding setters below behave the
     * same way.
     */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
        linePaint.setColor(lineColor);
    }

    public void setLinePaddingLeft(int linePaddingLeft) {
        this.linePaddingLeft = linePaddingLeft;
    }

    public void setLinePaddingRight(int linePaddingRight) {
        this.linePaddingRight = linePaddingRight;
    }

    public void setLineEnable(boolean lineEnable) {
        // The only setter here that requests a redraw itself.
        this.lineEnable = lineEnable;
        invalidate();
    }
}
