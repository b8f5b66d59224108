/*
 * Relative layout that, once its children are drawn, paints a translucent rounded badge near its
 * bottom-left corner reading "current / total". GalleryManager turns the badge on in reading mode
 * and updates it from setPageInfo.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

public class GalleryRelativeLayout extends RelativeLayout {
    public Paint paint;
    public boolean visible;
    public int currentIndex,totalCount;
    /**
     * Initialised after the superclass constructor has run, so getContext() is already available
     * for the dp and sp conversions.
     */
    public int rightEdge = Util.dipToPixel(getContext(), 50);
    public int bottomOffset = Util.dipToPixel(getContext(), 30);
    public int textBottomMargin = Util.dipToPixel(getContext(), 20);
    public int margin = Util.dipToPixel(getContext(), 10);
    public int textSize = Util.sp2px(getContext(), 12.0F);
    
    public GalleryRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GalleryRelativeLayout(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (visible) {
            paint.setColor(0x55000000);
            // The badge spans x from 10 dp to 50 dp and y from 30 dp to 10 dp above the bottom
            // edge.
            final RectF rect = new RectF (margin, getHeight()-bottomOffset, rightEdge, getHeight()-margin);
            canvas.drawRoundRect(rect, margin, margin, paint);
            TextPaint textPaint=new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);
            String textString=currentIndex+" / "+totalCount;
            int len =textString.length();

            final float widths[] = new float[len];
            textPaint.getTextWidths(textString, widths);
            // The text width is the sum of the per-character advances.
            len = widths.length;
            float textWidth=0;
            for (int i = 0; i < len; i++) {
                textWidth+=widths[i];
            }
            float textHeight=Math.abs(textPaint.ascent())+textPaint.descent();
            // Centres the text horizontally on bottomOffset (30 dp), the badge's midpoint between
            // 10 and 50 dp. The baseline is placed so the text box centres on 20 dp above the
            // bottom, the badge's vertical middle.
            canvas.drawText(textString,bottomOffset-textWidth/2,getHeight()-textBottomMargin-textHeight/2+Math.abs(textPaint.ascent()),textPaint);
        }
    }
    
    public void setVisible(boolean visible) {
        this.visible=visible;
    }
    
    /**
     * Only stores the values; they appear on the next redraw.
     */
    public void setPageInfo(int currentIndex,int totalCount) {
        this.currentIndex=currentIndex;
        this.totalCount=totalCount;
    }
}
