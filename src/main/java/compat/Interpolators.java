package compat;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The easing that RevealColorView's reveal and close animations share: one instance, fast out and
 * slow in.
 */
public class Interpolators {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public static Interpolator getInterpolator() {
        return INTERPOLATOR;
    }
}
