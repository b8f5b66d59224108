/*
 * Draws a filled circle with a white ring and two horizontally centered text lines, the top one
 * optionally struck through. cx and cy are positions in the parent, which ExpTypeRelativeLayout
 * reads through the getters; drawing uses the view's own origin. Only the seven-argument
 * constructor sets the geometry, texts and paints.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

public class ExperienceCircularView extends TextView {

    private int cx;
    private int cy;
    private int cr;
    private int circleColor;

    private int strokeWidth;
    private int padding;

    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;

    private Path linePath;

    private float topTextX;
    private float bottomTextX;

    private String topText;
    private String bottomText;

    private int textOffset;
    private int textBaseline;
    private int lineOffset;
    private boolean strikeThrough = false;

    public ExperienceCircularView(Context context, int cx, int cy, int cr, int circleColor, String topText, String bottomText) {
        super(context);
        // Order matters: initPaints reads the circleColor stored by setParams, and setOffset
        // measures the texts with the textPaint that initPaints creates.
        setParams(cx, cy, cr, circleColor, topText, bottomText);
        initPaints(context);
        setOffset(context);
    }

    public ExperienceCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExperienceCircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setParams(int cx, int cy, int cr, int circleColor, String topText, String bottomText) {
        this.cx = cx;
        this.cy = cy;
        this.cr = cr;
        this.circleColor = circleColor;
        this.topText = topText;
        this.bottomText = bottomText;
    }

    private void setOffset(Context context) {
        textOffset = Util.dipToPixel(context, 1.0F);
        textBaseline = Util.dipToPixel(context, 16.0F);
        strokeWidth = Util.dipToPixel(context, 1.5f);
        padding = Util.dipToPixel(context, 3.0F);
        lineOffset = Util.dipToPixel(context, 4.0F);

        // Centers the text on the drawing center cr + padding; for example, cr 40, padding 6 and a
        // 30 px wide text give x = 46 - 15 = 31.
        topTextX = cr + padding - textPaint.measureText(topText) / 2;
        bottomTextX = cr + padding - textPaint.measureText(bottomText) / 2;
    }

    private void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(circleColor);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(Util.dipToPixel(context, 3.0F));
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff333333);
        textPaint.setTextSize(Util.sp2px(context, 13.0F));
    }


    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(cr + padding, cr + padding, cr, fillPaint);
        // The 3dp-wide white stroke is centered on radius cr + 1.5dp, so in dp terms it covers the
        // band from cr out to cr + 3dp around the fill.
        canvas.drawCircle(cr + padding, cr + padding, cr + strokeWidth, strokePaint);
        // The top baseline sits 1dp above cr and the bottom one 16dp below it; both are measured
        // from cr, not from the circle center cr + padding.
        canvas.drawText(topText, topTextX, cr - textOffset, textPaint);
        canvas.drawText(bottomText, bottomTextX, cr + textBaseline, textPaint);
        if (strikeThrough) {
            // The line sits 4dp below the top text's baseline and spans exactly its measured
            // width.
            canvas.drawLine(topTextX, cr - textOffset + lineOffset, topTextX + textPaint.measureText(topText), cr - textOffset + lineOffset, textPaint);
        }
    }

    /**
     * Only sets the flag; the line appears at the next draw, so call this before the view is shown
     * or invalidate afterwards.
     */
    public void enableStrikeThrough() {
        strikeThrough = true;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always asks for a square of 2 × (cr + 1.5dp).
        setMeasuredDimension(2 * (cr + strokeWidth), 2 * (cr + strokeWidth));
    }

    public int getCx() {
        return cx;
    }

    public int getCy() {
        return cy;
    }

    public int getCr() {
        return cr;
    }
}
