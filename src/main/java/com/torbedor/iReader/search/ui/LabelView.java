/*
 * Draws one line of grey 10dp text centered both ways in the view's bounds. There is no onMeasure
 * override, so size comes from layout params, and setText requests both layout and redraw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import yd.ViewUtils;

/**
 * 居中绘制单行文字的标签
 *
 */
public class LabelView extends View {

    public TextPaint textPaint;

    public String    text;

    public LabelView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.rgb(153, 153, 153));
        textPaint.setTextSize(ViewUtils.dip2px(getContext(), 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public TextPaint getPaint() {
        return textPaint;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Puts the midpoint of the font's top and bottom at the view's center. Example: height 40,
        // fm.top -12, fm.bottom 3: (40 - 3 + 12) / 2 = 24.
        int textBaseLine = (getHeight() - fm.bottom - fm.top) / 2;
        //居中对齐
        canvas.drawText(text, getWidth() / 2, textBaseLine, textPaint);
        canvas.restore();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }


}
