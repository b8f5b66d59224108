/*
 * Paints a filled bar from the left edge whose width is the progress fraction of the view width;
 * at 1 or more nothing is drawn.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

public class DownloadProgressView extends View {
    public Paint paint;
    /**
     * Fraction of the width to fill; 0.25 on a 200 px wide view fills 50 px.
     */
    public double progress;

    public DownloadProgressView(Context context) {
        super(context);
        initPaint();
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(21)
    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.md_text_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Once progress reaches 1, the bar disappears rather than filling the view.
        if (progress < 1d) {
            canvas.drawRect(0, 0, (float) (getWidth() * progress), getHeight(), paint);
        }
    }

    public void setProgress(double percent) {
        progress = percent;

        // Redraws right away; invalidate has to be called on the UI thread.
        invalidate();

    }
}
