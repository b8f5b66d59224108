/*
 * Starts the day/night switch on the read menu bar: it notifies the bright listener, flips
 * nightMode and slides the day/night button 170 dp down over 500 ms.
 * ReadMenuNightStartAnimationListener then disables the button, swaps its icon and brings it back
 * up.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;

class ReadMenuNightClickListener implements View.OnClickListener {

    final ReadMenu_Bar owner;

    ReadMenuNightClickListener(ReadMenu_Bar window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        if (owner.dayNightButton != null) {
            // !nightMode is sent before the flip, so the listener receives the mode being switched
            // to.
            owner.brightListener.onSwitchNight(!owner.nightMode);
            owner.nightMode = !owner.nightMode;
            Animation animation = new TranslateAnimation(0,
                    0, 0, Util.dipToPixel(owner.getContext(),
                    170));
            animation
                    .setInterpolator(new AnticipateOvershootInterpolator(2.0F));
            // Fill-after holds the button at its lowered position until the return slide starts.
            animation.setFillAfter(true);
            animation.setAnimationListener(new ReadMenuNightStartAnimationListener(this));
            animation.setDuration(500);
            owner.dayNightButton.startAnimation(animation);
        }
    }
}
