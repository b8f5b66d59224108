/*
 * Quintic ease-out curve that rises quickly from 0 and flattens as it nears 1.
 */
package com.torbedor.iReader.cartoon.view;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    /**
     * @param t normalizedTime
     * @return Interpolated value
     */
    @Override
    public float getInterpolation(float t) {
        --t;
        // At t=0.5, t becomes -0.5, so the result is 1 - 0.03125 = 0.96875; inputs 0 and 1 map to
        // 0 and 1.
        return t * t * t * t * t + 1;
    }
}
