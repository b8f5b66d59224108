/*
 * Toggles night mode from the cartoon reading window. It tells the bright listener the new mode,
 * flips the window's nightMode flag, then slides the night-mode button 170 dp down over 500 ms
 * with an anticipate-overshoot curve, handing the animation's events to a ModeSwitchStartListener.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;

class CartoonReadNightClickListener implements View.OnClickListener {

    final WindowCartoonRead owner;

    CartoonReadNightClickListener(WindowCartoonRead window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        if (owner.nightModeButton != null) {
            // The listener is told !nightMode before the flag flips, so it receives the mode being
            // switched to.
            owner.brightListener.onSwitchNight(!owner.nightMode);
            owner.nightMode = !owner.nightMode;
            Animation animation = new TranslateAnimation(0,
                    0, 0, Util.dipToPixel(owner.getContext(),
                    170));
            animation
                    .setInterpolator(new AnticipateOvershootInterpolator(2.0F));
            // Fill-after keeps the button at its lowered position once the slide ends.
            animation.setFillAfter(true);
            animation.setAnimationListener(new ModeSwitchStartListener(this));
            animation.setDuration(500);
            owner.nightModeButton.startAnimation(animation);
        }
    }
}
