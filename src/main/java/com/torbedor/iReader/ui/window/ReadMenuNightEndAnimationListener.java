/*
 * Last step of the read menu's day/night switch: once the return slide ends, re-enables the
 * day/night button that ReadMenuNightStartAnimationListener disabled.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

class ReadMenuNightEndAnimationListener implements Animation.AnimationListener {

    final ReadMenuNightStartAnimationListener owner;

    ReadMenuNightEndAnimationListener(ReadMenuNightStartAnimationListener listener) {
        owner = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bar is reached through the start listener, then the click listener, then the bar.
        owner.owner.owner.dayNightButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
