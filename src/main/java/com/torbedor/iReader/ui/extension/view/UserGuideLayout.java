/*
 * A frame layout that animates its children as a guide cue. An endlessly repeating 3-second
 * GuideAnimation writes its interpolated time into progress and invalidates, and dispatchDraw
 * reads progress to pick the effect. During the first 30% of each cycle the canvas wobbles about
 * its center before the children draw. For the rest of the cycle, translucent white circles expand
 * over the children. startGuide starts the loop and resetGuide stops it at progress 0.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class UserGuideLayout extends FrameLayout {

    /**
     * Transforms nothing itself; it only feeds its interpolated time into the outer progress field
     * and forces a redraw, so the outer dispatchDraw does the animating.
     */
    public class GuideAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set in initialize so that each cycle restarts from 0 and repeats until the animation
            // is cleared.
            setRepeatMode(Animation.RESTART);
            setRepeatCount(Animation.INFINITE);
        }
    }

    public GuideAnimation animation;

    public float progress;
    public Paint circlePaint;

    public UserGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UserGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserGuideLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Peak wobble angle in degrees, the unit that canvas.rotate takes.
     */
    public final int maxRotation = 20;

    private void init() {
        circlePaint = new Paint();
        circlePaint.setColor(0x40FFFFFF);
        circlePaint.setStyle(Paint.Style.FILL);
        animation = new GuideAnimation();
        animation.setDuration(3000);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (progress <= 0.3f) {
            // Maps progress 0..0.3 onto timeP 0..1; for example, progress 0.15 gives 0.5. The
            // eight 0.125 slices swing to -20, back to 0, to +20 and back to 0, twice over. Within
            // each slice the offset times 8 runs from 0 to 1, so timeP 0.0625 rotates -10 degrees.
            float timeP = progress * 10f / 3f;
            if (timeP < 0.125f) {
                canvas.rotate(-maxRotation * timeP * 8,
                        getWidth() / 2, getHeight() / 2);
            } else if (timeP >= 0.125f && timeP < 0.25f) {
                canvas.rotate(
                        -maxRotation * (1 - (timeP - 0.125f) * 8), getWidth() / 2,
                        getHeight() / 2);
            } else if (timeP >= 0.25f && timeP < 0.375f) {
                canvas.rotate(maxRotation * (timeP - 0.25f) * 8,
                        getWidth() / 2, getHeight() / 2);
            } else if (timeP >= 0.375f && timeP < 0.5f) {
                canvas.rotate(
                        maxRotation * (1 - (timeP - 0.375f) * 8), getWidth() / 2,
                        getHeight() / 2);
            } else if (timeP >= 0.5f && timeP < 0.625f) {
                canvas.rotate(-maxRotation * (timeP - 0.5f) * 8,
                        getWidth() / 2, getHeight() / 2);
            } else if (timeP >= 0.625f && timeP < 0.75f) {
                canvas.rotate(
                        -maxRotation * (1 - (timeP - 0.625f) * 8), getWidth() / 2,
                        getHeight() / 2);
            } else if (timeP >= 0.75f && timeP < 0.875f) {
                canvas.rotate(maxRotation * (timeP - 0.75f) * 8,
                        getWidth() / 2, getHeight() / 2);
            } else if (timeP <= 1) {
                canvas.rotate(maxRotation * (1 - (timeP - 0.875f) * 8),
                        getWidth() / 2, getHeight() / 2);
            }
        }
        // Children draw after the rotation so they inherit it, and the circles draw afterwards so
        // they sit on top of the children.
        super.dispatchDraw(canvas);
        if (progress >= 0.3f) {
            // Maps progress 0.3..1 onto timeP 0..1; for example, progress 0.65 gives 0.5.
            float timeP = (progress - 0.3f) * 10f / 7f;
            if (timeP > 0f && timeP <= 0.65f) {
                // The first circle grows from width/6 to width/2 over timeP 0..0.65 while its
                // alpha falls from 130 to 26. For example, timeP 0.325 gives alpha 78 and radius
                // width/3.
                float alpha = (float) ((0.2 + 0.8 * (1 - timeP / 0.65f)) * 130);
                circlePaint.setARGB((int) alpha, 255, 255, 255);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth()
                        / 6 + 2 * getWidth() / 6 * timeP / 0.65f, circlePaint);
            }
            // A second circle starts at 0.35, overlapping the first; trans runs from 0 to 1, the
            // radius grows again to width/2 and alpha fades from 180 to 0.
            if (timeP >= 0.35f && timeP < 1) {
                float trans = (timeP - 0.35f) / 0.65f;
                float alpha = 180 * (1 - trans);
                circlePaint.setARGB((int) alpha, 255, 255, 255);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth()
                        / 6 + 2 * getWidth() / 6 * trans, circlePaint);
            }
        }
    }

    public void resetGuide() {
        clearAnimation();
        // With progress 0 the rotation is 0 and no circles draw, so the children appear at rest.
        progress = 0;
        invalidate();
    }

    public void startGuide() {
        // Clearing first makes a repeated call restart the cycle from the beginning.
        clearAnimation();
        startAnimation(animation);
    }
}
