package com.torbedor.iReader.read.ui;

import android.view.animation.Interpolator;

// This interpolator is designed to be used for animating between values
final class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // Quintic ease-out: (t-1)^5+1, so 0 maps to 0, 1 to 1, and 0.5 gives about 0.97.
        float basic = t - 1.0f;
        return basic * basic * basic * basic * basic + 1.0f;
    }
}
