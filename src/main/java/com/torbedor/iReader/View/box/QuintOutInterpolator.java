/*
 * Quintic ease-out curve (t-1)^5+1. It maps 0 to 0 and 1 to 1, rising fast first and slowing
 * toward the end.
 */
package com.torbedor.iReader.View.box;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return (((((t * t) * t) * t) * t) + 1.0f);
    }
}
