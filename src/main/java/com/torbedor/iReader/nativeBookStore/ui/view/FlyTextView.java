/*
 * Draws a fixed string that travels along a quarter of an oval as progress goes from 0 to 1. init
 * builds the paints and samples 128 positions along the oval into points. When ArcAnimation runs
 * on this view, it writes progress from its interpolated time, forwards or reversed according to
 * forward, and invalidates. onDraw then maps progress to one sample. setPoints stores start and
 * end coordinates and rebuilds everything through init, but the oval itself comes from fixed dip
 * bounds.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.tools.Util;

public class FlyTextView extends View {

    /**
     * Number of positions sampled along the arc; onDraw can move the text in steps no finer than
     * 1/128 of the run.
     */
    public static final int SAMPLE_COUNT = 128;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public double sqrtThree = Math.sqrt(3);
    public Paint linePaint;
    public TextPaint textPaint;
    /**
     * Each entry holds an x,y pair in view pixels, filled by init.
     */
    public float[][] points = new float[SAMPLE_COUNT][2];
    public Path arcPath;
    public ArcAnimation animation = new ArcAnimation();
    /**
     * When true, progress follows the animation time; when false, it runs from 1 down to 0.
     */
    public boolean forward = false;
    /**
     * 0 - 1
     */
    public float progress = 0.0f;

    public FlyTextView(Context context) {
        super(context);
        init();
    }

    public FlyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public FlyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Maps progress to a sample: 0 gives -1, which is clamped to 0; 0.5 gives 63; 1 gives 127.
        // Values outside 0..1 are clamped to the ends.
        int index = (int) (progress * SAMPLE_COUNT - 1);
        if (index < 0) {
            index = 0;
        }
        if (index > SAMPLE_COUNT - 1) {
            index = SAMPLE_COUNT - 1;
        }
        // Subtracting the negative ascent puts the sample point at the top of the text rather than
        // at its baseline.
        canvas.drawText("何以笙箫默", points[index][0], points[index][1] - textPaint.ascent(), textPaint);
    }

    public void setPoints(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        init();
    }

    public void setScrollRate(float scrollRate) {

    }

    /**
     * Recreates both paints and the path on every call, so setPoints also discards any paint
     * changes made in between.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(getContext(), 18.0f));
        textPaint.setAntiAlias(true);

        double distance = Math.sqrt(Math.pow((startX - endX), 2) + Math.pow((startY - endY), 2));

        arcPath = new Path();
        arcPath.reset();
        // The float overload of addOval needs API 21; below that the path stays empty and the
        // samples are taken from an empty path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            arcPath.addOval(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), -10),
                    Util.dipToPixel(getContext(), 290), Util.dipToPixel(getContext(), 90), Path.Direction.CW);
        }
        PathMeasure pathMeasure = new PathMeasure(arcPath, true);
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            float[] results = new float[]{0.0f, 0.0f};
            // Distances run from a quarter of the path length up to just under half. i=0 gives
            // L/4, and i=127 gives L/4 + L/4*127/128, about 0.498L, so only one quarter of the
            // oval is covered.
            float dis = pathMeasure.getLength() / 4.0f + (pathMeasure.getLength() / 4.0f) * i / SAMPLE_COUNT;
            pathMeasure.getPosTan(dis, results, null);
            points[i][0] = results[0];
            points[i][1] = results[1];
        }
    }

    /**
     * Drives progress; it must be started on this view for applyTransformation to run each frame
     * and redraw.
     */
    public class ArcAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (forward) {
                progress = interpolatedTime;
            } else {
                progress = 1.0f - interpolatedTime;
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            // Set in initialize, so every start uses these values: 300 ms, with fill-after keeping
            // the final transformation once it ends.
            setFillAfter(true);
            setRepeatMode(Animation.RESTART);
            setDuration(300);
        }
    }
}
