/*
 * Draws a row of page dots centred horizontally, each as wide as the view is tall. Every dot is
 * drawn faded, then the current page's dot is drawn again fully opaque on top. The owner sets the
 * count with setPageSize and moves the highlight with setCurrentPosition, which redraws. Nothing
 * is drawn while the count is zero.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CirclePagerIndicator extends View {
    public int currentPage = 0;
    public float positionOffset;
    public Paint paint;
    public int pageCount;

    public CirclePagerIndicator(Context context) {
        super(context);
        initPaint();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(Util.dipToPixel(getContext(), 2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setAlpha(102);
        if (pageCount > 0) {
            float interval = APP.getResources().getDimension(R.dimen.select_circle_indicator_padding);
            // The row is pageCount diameters wide plus (pageCount - 1) gaps. For example, width
            // 300, height 10, three pages and a gap of 8 give (300 - 46) / 2 = 127, so the dots
            // centre at 132, 150 and 168.
            float startX = (getWidth() - (getHeight() * pageCount + (pageCount - 1) * interval)) / 2;
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(startX + getHeight() * i + interval * i + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
            }

            // This uses the same offset formula as the loop, so page 1 in that example lands on
            // centre 150.
            startX = startX + currentPage * getHeight() + interval * currentPage;
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            canvas.drawCircle(startX + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        }
    }

    public void setPageSize(int size) {
        pageCount = size;
    }

    public void setCurrentPosition(int page, float positionOffset) {
        if (page < 0 || page > pageCount) {
            return;
        }
        currentPage = page;
        this.positionOffset = positionOffset;
        invalidate();
    }
}
