/*
 * Draws a loading indicator of two dots that swap places across a 40dp by 9dp area. Each draw
 * paints both dots and schedules LoadingDrawableTicker 20 ms later. The ticker moves leftX by the
 * elapsed time times speed, mirrors rightX and invalidates, which leads to the next draw. leftX,
 * rightX, radius, totalWidth, speed, forward and lastDrawTime are package-visible because the
 * ticker reads and writes them.
 */
package com.torbedor.iReader.cloud3.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class LoadingDrawable extends Drawable {

    private long frameDelay = 20;
    private Handler handler;
    private Runnable ticker = new LoadingDrawableTicker(this);
    private float dotHeight;
    private int colorLeft = Color.parseColor("#eab16e");
    private int colorRight = Color.parseColor("#eb746e");
    private Paint paint;

    float leftX;
    float rightX;

    float radius;

    float totalWidth;
    //每毫秒速度
    float speed;

    private float centerY;

    boolean forward = true;

    long lastDrawTime;

    public LoadingDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        totalWidth = Util.dipToPixel2(APP.getAppContext(), 40);
        dotHeight = Util.dipToPixel2(APP.getAppContext(), 9);

        // Bounds are set from the computed pixel sizes, and draw places the circles from 0, so the
        // dots fill exactly this area.
        setBounds(0, 0, (int) totalWidth, (int) dotHeight);

        radius = dotHeight / 2;

        // speed is in pixels per millisecond: a dot crosses totalWidth minus dotHeight twice per
        // second. For example, 80px and 18px give (80-18)*2/1000 = 0.124 px/ms.
        speed = (totalWidth - dotHeight) * 2 / 1000;

        leftX = radius;
        rightX = totalWidth - radius;
        centerY = radius;


        handler = new Handler();

    }

    @Override
    public void draw(Canvas canvas) {

        // The second circle drawn lies on top: going forward, the right-colored dot covers the
        // left one, and on the way back the order flips.
        if (forward) {
            paint.setColor(colorLeft);
            canvas.drawCircle(leftX, centerY, radius, paint);
            paint.setColor(colorRight);
            canvas.drawCircle(rightX, centerY, radius, paint);
        } else {
            paint.setColor(colorRight);
            canvas.drawCircle(rightX, centerY, radius, paint);
            paint.setColor(colorLeft);
            canvas.drawCircle(leftX, centerY, radius, paint);
        }

        // The timestamp lets the ticker scale movement by the real time elapsed rather than the
        // nominal 20 ms delay.
        lastDrawTime = SystemClock.elapsedRealtime();


        // Removing any pending tick before posting keeps at most one tick queued, even when draw
        // runs more often than every 20 ms.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, frameDelay);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
