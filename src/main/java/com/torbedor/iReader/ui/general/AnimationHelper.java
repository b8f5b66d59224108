/*
 * Builds one android.view.animation object from the arguments, sets its duration and listener, and
 * starts it on the given view at once. Most helpers also set fill-after from keep, so the view
 * holds the last frame; translateView with explicit coordinate types does not. The short scaleView
 * passes a null interpolator to the long one, which scales about the view's centre and returns the
 * running animation.
 */
package com.torbedor.iReader.ui.general;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import view.TranslationAnimation;

public class AnimationHelper {

    /**
     * keep is unboxed for setFillAfter, so a null keep throws NullPointerException here and in the
     * other helpers that take it.
     */
    public static void alphaView(View v, float from, float to, long duration,
                                 Boolean keep, Animation.AnimationListener listener) {
        AlphaAnimation alpha = new AlphaAnimation(from, to);
        alpha.setDuration(duration);
        alpha.setFillAfter(keep);
        alpha.setAnimationListener(listener);
        v.startAnimation(alpha);
    }

    public static ScaleAnimation scaleView(View v, float from_x, float to_x,
                                           float from_y, float to_y, long duration, Boolean keep,
                                           Animation.AnimationListener listener) {
        // A null interpolator leaves the animation's default interpolator in place.
        return AnimationHelper.scaleView(v, from_x, to_x, from_y, to_y,
                duration, keep, listener, null);
    }

    /**
     * No setFillAfter call, so fill-after stays at its default of false and the view shows its
     * original position once the animation ends.
     */
    public static void translateView(View v, int fromXType,
                                     float formXVlaue, int toXType, float toXValue, int fromYType,
                                     float fromYValue, int toYType, float toYValue, long duration,
                                     Animation.AnimationListener listener) {
        TranslateAnimation translate = new TranslateAnimation(fromXType,
                formXVlaue, toXType, toXValue, fromYType, fromYValue, toYType,
                toYValue);
        translate.setDuration(duration);
        translate.setAnimationListener(listener);
        v.startAnimation(translate);
    }

    /**
     * Vertical-only move built by TranslationAnimation, which is also given the view itself.
     */
    public static void translateViewY(View v, float from_y, float to_y,
                                      long duration, Boolean keep, Animation.AnimationListener listener) {
        Animation anim = new TranslationAnimation(
                v, from_y, to_y);
        anim.setDuration(duration);
        anim.setFillAfter(keep);
        anim.setAnimationListener(listener);
        v.startAnimation(anim);
    }

    public static ScaleAnimation scaleView(View v, float from_x, float to_x,
                                           float from_y, float to_y, long duration, Boolean keep,
                                           Animation.AnimationListener listener, Interpolator interpolator) {
        // RELATIVE_TO_SELF with 0.5f puts the pivot at the view's centre: a 200x100 view scaled
        // from 1 to 0.5 shrinks towards (100, 50).
        ScaleAnimation scale = new ScaleAnimation(from_x, to_x, from_y, to_y,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scale.setDuration(duration);
        scale.setFillAfter(keep);
        scale.setAnimationListener(listener);
        if (null != interpolator) {
            scale.setInterpolator(interpolator);
        }
        v.startAnimation(scale);
        // The returned animation is already running on v.
        return scale;
    }

    public static void translateView(View v, float from_x, float to_x,
                                     float from_y, float to_y, long duration, Boolean keep,
                                     Animation.AnimationListener listener) {
        // This constructor takes absolute pixel offsets from the view's laid-out position: from_y
        // 0 and to_y 50 moves it 50 px down.
        TranslateAnimation anim = new TranslateAnimation(from_x, to_x, from_y,
                to_y);
        anim.setDuration(duration);
        anim.setFillAfter(keep);
        anim.setAnimationListener(listener);
        v.startAnimation(anim);
    }

}
