/*
 * Image view that can paint a small white dot near its top-right corner, on top of the image;
 * setIsShowPoint toggles the dot.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class LabelImageView extends AppCompatImageView {

    public Paint pointPaint;
    public int pointRadius;
    public int pointMargin;
    public boolean showPoint = false;

    public LabelImageView(Context context) {
        super(context);
        pointPaint = new Paint();
        initPoint();
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint = new Paint();
        initPoint();
    }

    private void initPoint() {
        pointPaint.setColor(getContext().getResources().getColor(R.color.public_white));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointRadius = Util.dipToPixel(getContext(), 3);
        pointMargin = Util.dipToPixel(getContext(), 15);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            // The centre sits 15 dp in from the right edge and 15 dp down from the top, with a
            // radius of 3 dp.
            canvas.drawCircle(getWidth() - pointMargin, pointMargin, pointRadius, pointPaint);
        }
    }

    public void setIsShowPoint(boolean isShow) {
        // Setting the same value again skips the redraw.
        if (showPoint == isShow) {
            return;
        }
        showPoint = isShow;
        invalidate();
    }
}
