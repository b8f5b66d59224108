/*
 * Draws a small red dot just past the end of the text view's first line while dotEnabled is set.
 * The x position adds the left compound drawable, start padding, drawable padding, first-line
 * width, radius and offsetX. The y position is offsetY in top mode, or the view's vertical middle
 * otherwise.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

public class DotLabelTextView extends AppCompatTextView {

    public float dotRadius;
    public int offsetX;
    public int offsetY;
    public boolean dotInTop = true;
    public Paint dotPaint;
    public boolean dotEnabled;

    public DotLabelTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public DotLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DotLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context){
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FFFF5050"));
        dotRadius = Util.dipToPixel(context, 3);
        offsetX =  0;
        offsetY = Util.dipToPixel(context, 18);
    }

    /**
     * In top mode the dot's centre sits one radius below the top, replacing the 18dp set at
     * construction. Otherwise it moves 10dp right and offsetY follows the top padding, though
     * onDraw then uses the vertical middle.
     */
    public void setDotInTop(boolean dotInTop) {
        this.dotInTop = dotInTop;
        if (dotInTop) {
            offsetX =  0;
            offsetY = (int) dotRadius;
        } else {
            offsetX =  Util.dipToPixel(getContext(), 10);
            offsetY = Util.dipToPixel(getContext(), 12) + getPaddingTop();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotEnabled) {
            float drawX = 0;
            float drawY = dotInTop ? offsetY : getHeight() / 2f;
            if (getCompoundDrawables()[0] != null) {
                drawX += getCompoundDrawables()[0].getIntrinsicWidth();
            }
            // Before the first layout there is no Layout, so the dot sits right after the padding
            // and drawable.
            float lineWidth = getLayout() != null ? getLayout().getLineWidth(0) : 0;
            drawX += getPaddingStart() + getCompoundDrawablePadding() + lineWidth + dotRadius + offsetX;
            canvas.drawCircle(drawX, drawY, dotRadius, dotPaint);
        }
    }

    public void setEnableDot(boolean dotEnabled) {
        this.dotEnabled = dotEnabled;
        invalidate();
    }
}
