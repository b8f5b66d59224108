package com.torbedor.iReader.View.box;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * How ZYTabView's indicator follows a page swipe. For a swipe offset in [0, 1] it gives the
 * fraction each edge has moved toward the next tab, and a factor for the indicator thickness.
 */
public abstract class IndicatorInterpolator {

    public abstract float getLeftEdge(float offset);

    public abstract float getRightEdge(float offset);

    public abstract float getThickness(float offset);

    /**
     * The left edge accelerates and the right edge decelerates, so the indicator first stretches
     * toward the next tab and then catches up; while it is stretched it gets thinner (thickness
     * 1 / (1 - left + right), which is 1 at both ends of the swipe).
     */
    public static class DefaultInterpolator extends IndicatorInterpolator {
        private static final float DEFAULT_FACTOR = 3.0f;

        private final Interpolator leftEdgeInterpolator;
        private final Interpolator rightEdgeInterpolator;

        public DefaultInterpolator() {
            this(DEFAULT_FACTOR);
        }

        public DefaultInterpolator(float factor) {
            leftEdgeInterpolator = new AccelerateInterpolator(factor);
            rightEdgeInterpolator = new DecelerateInterpolator(factor);
        }

        @Override
        public float getLeftEdge(float offset) {
            return leftEdgeInterpolator.getInterpolation(offset);
        }

        @Override
        public float getRightEdge(float offset) {
            return rightEdgeInterpolator.getInterpolation(offset);
        }

        @Override
        public float getThickness(float offset) {
            return 1f / (1.0f - getLeftEdge(offset) + getRightEdge(offset));
        }
    }
}
