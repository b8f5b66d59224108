/*
 * Image view that turns its image by up to 180 degrees about its centre with a 300 ms linear
 * animation. rotateForward and rotateBackward set the direction and restart the inner
 * RotateAnimation, whose applyTransformation writes progress on the outer view. onDraw rotates the
 * canvas by progress * 180 before drawing the image. The Transformation is never changed, so the
 * turn comes only from progress.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateMagazineImageView extends AppCompatImageView {

    public RotateAnimation animation;
    public float progress;
    /**
     * Read by the running animation on every frame, so it must be set before startAnimation.
     */
    public boolean forward = false;

    public RotateMagazineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotateMagazineImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        animation = new RotateAnimation();
        animation.setDuration(300);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Progress 0.5 rotates 90 degrees, and 1 rotates 180 degrees, turning the image upside
        // down.
        canvas.rotate(progress * 180, getWidth() / 2, getHeight()/ 2);
        super.onDraw(canvas);
    }

    public void rotateForward() {
            forward = true;
            // Each run starts from its own end, whatever the current progress: forward from 0,
            // backward from 1.
            clearAnimation();
            startAnimation(animation);
    }

    public void rotateBackward() {
            forward = false;
            clearAnimation();
            startAnimation(animation);
    }


    public class RotateAnimation extends Animation {


        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (forward) {
                setProgress(RotateMagazineImageView.this, interpolatedTime);
            } else {
                // Backward runs progress from 1 down to 0.
                setProgress(RotateMagazineImageView.this, 1 - interpolatedTime);
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Fill-after keeps the last value, so the image stays at its final angle after the
            // run.
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
        }
    }

    public static float setProgress(RotateMagazineImageView rotateImageView, float progress) {
        // Assigns the field and returns the assigned value.
        return rotateImageView.progress = progress;
    }

    @SuppressWarnings("unused")
    public static boolean isForward(RotateMagazineImageView rotateImageView) {
        return rotateImageView.forward;
    }
}
