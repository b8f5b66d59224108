/*
 * Draws a two-part label whose positions are computed once in setPagerText and only read in
 * onDraw, so setPagerText must run before the view is drawn. Horizontal centring uses the device
 * display width, read once at construction, rather than the view's own width.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

// 在屏幕宽度内居中绘制两段文本，第二段以 " / " 分隔并使用另一种颜色
public class PagerTextView extends View {
    /**
     * Both paints get the same text size, so widths measured with leftPaint also fit the text
     * drawn with rightPaint.
     */
    public Paint leftPaint;
    public Paint rightPaint;
    public int screenWidth;
    public String[] texts;
    public float textWidth;
    public float ascent;
    public static final String SEPARATOR = " / ";
    public static final int TEXT_SIZE = 14;
    public float rightX;
    public float leftX;

    public PagerTextView(Context context) {
        super(context);
        initPaints(context);

    }

    private void initPaints(Context context) {
        texts = new String[2];
        screenWidth = DeviceInfor.DisplayWidth();
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setColor(getResources().getColor(R.color.cloud_item_name_text_color));
        leftPaint.setTextSize(Util.sp2px(context, TEXT_SIZE));

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setStyle(Paint.Style.FILL);
        rightPaint.setColor(getResources().getColor(R.color.book_detail_text_color));
        rightPaint.setTextSize(Util.sp2px(context, TEXT_SIZE));

    }

    @Override
    public void onDraw(Canvas canvas) {

        // A baseline at -ascent, which is positive because ascent is negative, places the tops of
        // the tallest glyphs at the view's top edge.
        canvas.drawText(texts[0], leftX, -ascent, leftPaint);
        canvas.drawText(SEPARATOR + texts[1], rightX, -ascent, rightPaint);
    }

    /**
     * Centres the joined text on the screen. For example, a 1080 px display and a 300 px total
     * width give a leftX of 390. The second part, separator included, starts one first-part width
     * to the right of that.
     */
    public void setPagerText(String[] strs) {
        texts = strs;
        // The array needs at least two entries, since both the measuring here and onDraw read
        // indexes 0 and 1.
        textWidth = leftPaint.measureText(texts[0] + SEPARATOR + texts[1]);
        leftX = (screenWidth - textWidth) / 2;
        rightX = leftX + leftPaint.measureText(texts[0]);
        ascent = leftPaint.ascent();
    }

    public PagerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PagerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }
}
