/*
 * When the read menu bar's animation ends, clears its animating flag, shows the day/night button
 * and slides it into place over 500 ms with an overshoot curve.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;

class ReadMenuBarAnimationListener implements Animation.AnimationListener {

    final ReadMenu_Bar owner;

    ReadMenuBarAnimationListener(ReadMenu_Bar window) {
        owner = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animating = false;
        owner.dayNightButton.setVisibility(View.VISIBLE);
        Animation animation1 = new TranslateAnimation(0, 0,
                Util.dipToPixel(owner.getContext(), 170), 0.0F);
        animation1
                .setInterpolator(new OvershootInterpolator(2.0F));
        animation1.setDuration(500);
        owner.dayNightButton.startAnimation(animation1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
