/*
 * Composes a fixed-size image in three layers. The background bitmap goes at the origin, then an
 * optional cover bitmap stretched to the background's bounds with the current color filter, then a
 * progress bar near the bottom and a round center icon unless style is 0 or 4. All layout is
 * computed once in init from the background's size, so background must be non-null at
 * construction. setProgress and setCover change only what the next draw renders.
 */
package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;

public class ProgressDrawable extends BitmapDrawable {
    private Bitmap background;
    /**
     * A percent value, divided by 100 when the bar is drawn, so 0 to 100 spans the whole track.
     */
    private float progress;
    private BitmapDrawable coverDrawable;
    private int style;

    private Paint paint;
    private ColorFilter colorFilter;
    private Rect bounds;
    private Context context;

    // 中心点
    private int centerX, centerY;
    private int iconRadius;// 半径
    private int padding;// 进度条内间隔

    // 进度控制条
    private int barLeft, barTop, barWidth, barHeight;

    private GradientDrawable frontDrawable;
    private GradientDrawable backDrawable;

    private Path trianglePath;

    private Paint iconPaint;

    public ProgressDrawable(Context context, Bitmap background, Bitmap cover, float progerss, int style) {
        this.background = background;
        this.progress = progerss;
        this.style = style;
        this.context = context;

        // A null or recycled cover leaves no cover drawable, and draw then skips the cover layer.
        if (cover != null && !cover.isRecycled()) {
            this.coverDrawable = new BitmapDrawable(cover);
        }

        init();
    }

    public int getStyle() {
        return style;
    }

    /**
     * Layout example, if Util.dipToPixel2 returned 6, 10, 17 and 1 for a 100 by 150 background:
     * the center is (50, 75), the bar starts at x 6 with width 100 - 12 = 88, top 150 - 20 = 130
     * and height 10, the icon radius is 17 and the padding is 1.
     */
    private void init() {
        paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        bounds = new Rect(0, 0, background.getWidth(), background.getHeight());

        // 进度条
        frontDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_front_shape);
        backDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_back_shape);

        // 记录中心点坐标
        centerX = bounds.right >> 1;
        centerY = bounds.bottom >> 1;

        // 控制按钮
        barLeft = Util.dipToPixel2(context, 0x6);
        barWidth = bounds.right - (barLeft << 1);
        barHeight = Util.dipToPixel2(context, 0xA);
        trianglePath = new Path();
        iconRadius = Util.dipToPixel2(context, 0x11);// 半径
        padding = Util.dipToPixel2(context, 0x1);

        // The bar sits one bar height above the bottom edge, spanning from bottom minus two
        // heights to bottom minus one height.
        barTop = bounds.bottom - (barHeight << 1);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
    }

    /**
     * invalidateSelf is not called, so the new values show at the next draw.
     */
    public void setProgress(float pos, int style) {
        this.progress = pos;
        this.style = style;
    }

    public void setCover(Bitmap cover) {
        if (!BitmapUtil.isBitmapRecycled(cover))
            coverDrawable = new BitmapDrawable(cover);
        else
            coverDrawable = null;
    }

    /**
     * All four size queries report the background bitmap's size, or 0 when it is null.
     */
    @Override
    public int getIntrinsicWidth() {
        return background == null ? 0 : background.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return background == null ? 0 : background.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return background == null ? 0 : background.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return background == null ? 0 : background.getHeight();
    }

    /**
     * Ignored, so alpha changes have no effect on this drawable.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * The cover receives the color filter and the background bounds on every draw, so a later
     * setColorFilter or setCover takes effect with no extra calls.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(background, 0, 0, paint);
        if (coverDrawable != null) {
            coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(bounds);
            coverDrawable.draw(canvas);
        }
        drawProgressIcon(canvas);
    }

    private void drawProgressIcon(Canvas canvas) {

        if (style == 0 || style == 4) {
            return;// 这两种状态不绘制进度条和按钮
        }

        iconPaint.reset();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want
        iconPaint.setStrokeCap(Paint.Cap.ROUND); // set the paint cap to round
                                                 // too
        iconPaint.setStrokeWidth(barHeight); // set the paint width

        // drawBar
        int doneWidth = (int) (barLeft + barWidth * (progress / 100) - padding);
        // doneWidth is the right edge of the filled part. With the layout above and progress 50 it
        // is 6 + 88 * 0.5 - 1 = 49; a negative result clamps to 0.
        doneWidth = doneWidth <= 0 ? 0 : doneWidth;
        backDrawable.setBounds(new Rect(barLeft, barTop, barLeft + barWidth, barTop + barHeight));
        // The filled bar is inset by padding on its left, top and bottom inside the track.
        frontDrawable.setBounds(new Rect(barLeft + padding, barTop + padding, doneWidth, barTop + barHeight - padding));
        backDrawable.draw(canvas);
        frontDrawable.draw(canvas);

        iconPaint.setShader(null);
        iconPaint.setMaskFilter(null);
        iconPaint.setColor(0x99009900);

        // Style 2 draws a triangle, styles 1 and 5 two vertical strokes, and style 3 two hands
        // from the center; any other style gets the bar but no icon. Each icon sits on a
        // translucent dark circle of iconRadius. With radius 17, the triangle spans 8 pixels on
        // each side of the center, the strokes sit 4 pixels left and right of it, and the hands
        // reach 14 pixels.
        switch (style) {
        case 2:// 绘制播放图
            iconPaint.setColor(0x88000000); // 灰色
            canvas.drawCircle(centerX, centerY, iconRadius, iconPaint);
            iconPaint.setStrokeWidth(barHeight / 2); // set the paint
            trianglePath.reset();
            trianglePath.moveTo(centerX - (iconRadius / 2), centerY - (iconRadius / 2));
            trianglePath.lineTo(centerX + (iconRadius / 2), centerY);
            trianglePath.lineTo(centerX - (iconRadius / 2), centerY + (iconRadius / 2));
            trianglePath.close();
            iconPaint.setColor(0x88FFFFFF);
            canvas.drawPath(trianglePath, iconPaint);
            break;
        case 1:
        case 5:// 绘制暂停图
            iconPaint.setColor(0x88000000); // 灰色
            canvas.drawCircle(centerX, centerY, iconRadius, iconPaint);
            iconPaint.setStrokeWidth(barHeight / 2); // set the paint
            iconPaint.setColor(0x88FFFFFF);
            canvas.drawLine(centerX - iconRadius / 4, centerY + iconRadius / 2, centerX - iconRadius / 4, centerY - iconRadius / 2, iconPaint);
            canvas.drawLine(centerX + iconRadius / 4, centerY + iconRadius / 2, centerX + iconRadius / 4, centerY - iconRadius / 2, iconPaint);
            break;
        case 3:// 绘制等待图
            iconPaint.setColor(0x88000000); // 灰色
            canvas.drawCircle(centerX, centerY, iconRadius, iconPaint);
            iconPaint.setStrokeWidth(barHeight / 3); // set the paint width
            iconPaint.setColor(0x88FFFFFF);
            canvas.drawLine(centerX, centerY, centerX, centerY - iconRadius * 5 / 6, iconPaint);
            canvas.drawLine(centerX, centerY, centerX + iconRadius * 5 / 6, centerY, iconPaint);
            break;
        default:
            break;
        }
    }

    /**
     * Applies to the background paint at once, and to the cover on the next draw.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        paint.setColorFilter(colorFilter);
    }
}
