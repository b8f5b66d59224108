/*
 * Animates a band across the middle third of the view whose left or right half folds over a
 * vertical spine at centerX, driven by a rate from 0 to 1 that callers pass to setRate. onMeasure
 * derives the geometry fields from the measured size, and onDraw reads them together with rate on
 * every redraw. The folding flap is drawn on the left while rate is below 0.5 and on the right
 * above it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReadCloseAnimView extends View {
    public Paint paint;
    public int centerX;
    public int topOffset;
    public int quarterWidth;
    public int centerY;

    public ReadCloseAnimView(Context context) {
        super(context, null);
        initPaint(context);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public float rate;

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a rate of exactly 1 paints the bands white; every other rate uses grey.
        if (rate == 1) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(0xFFB3B3B3);
        }
        if (rate >= 0 && rate < 0.5f) {
            canvas.save();
            // scale maps [0, 0.5) onto [0, 1). For example, with centerX 400 and rate 0.25, scale is 0.5
            // and the flap width is 400 - 350 * 0.5 = 225.
            float scale = 2f * rate;
            // Turning 180 degrees about (quarterWidth, centerY) moves the rectangle drawn near the
            // bottom into the middle band and mirrors it, so it ends at about centerX and reaches
            // leftward.
            canvas.rotate(180, quarterWidth, centerY);
            canvas.skew(0, (float) Math.pow(2 * scale, 2));
            canvas.drawRect(0, getHeight() - topOffset * 2,
                centerX - centerX * 7 / 8 * scale, getHeight() - topOffset, paint);
            canvas.restore();
        }
        // At exactly 0.5 neither flap branch runs, so only the right half, the spine and the white
        // line below are drawn.
        if (rate > 0.5f && rate <= 1f) {
            canvas.save();
            // scale falls from 1 toward 0 as rate goes from 0.5 to 1, so the right flap widens
            // from an eighth of centerX to the full centerX.
            float scale = 1 - 2 * (rate - 0.5f);
            canvas.translate(centerX, 0);
            canvas.skew(0, -(float) Math.pow(2 * scale, 2));
            canvas.drawRect(0, topOffset, centerX - centerX * 7 / 8 * scale, topOffset * 2, paint);
            canvas.restore();
        }
        canvas.drawRect(centerX, topOffset, getWidth(), topOffset * 2, paint);

        paint.setColor(0xFF999999);
        canvas.drawLine(centerX, topOffset, centerX, topOffset * 2, paint);
        if (rate == 0.5f) {
            paint.setColor(Color.WHITE);
            canvas.drawLine(centerX, getHeight() / 5, centerX, topOffset * 2, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth()/getMeasuredHeight() are set by super.onMeasure above, so these
        // reflect the current measure pass.
        centerX = getMeasuredWidth() / 2;
        quarterWidth = getMeasuredWidth() / 4;
        centerY = getMeasuredHeight() / 2;
        // The band runs from topOffset to twice topOffset, which is the middle third of the
        // height.
        topOffset = getMeasuredHeight() / 3;
    }

    public void setRate(float rate) {
        this.rate = rate;
        invalidate();
    }
}
