/*
 * Middle step of the read menu's day/night switch, attached to the downward slide. While it runs,
 * the button is disabled to block repeat taps. At its end the icon and content description are set
 * to match the new mode. A 500 ms overshoot slide then brings the button back up from 170 dp, and
 * ReadMenuNightEndAnimationListener handles the end of that slide.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class ReadMenuNightStartAnimationListener implements Animation.AnimationListener {

    final ReadMenuNightClickListener owner;

    ReadMenuNightStartAnimationListener(ReadMenuNightClickListener listener) {
        owner = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.owner.dayNightButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // nightMode has already been flipped by the click, so in night mode the button shows the
        // day icon, offering the way back.
        if (owner.owner.nightMode) {
            owner.owner.dayNightButton
                    .setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(owner.owner.dayNightButton, "daylight_mode_button");
        } else {
            owner.owner.dayNightButton
                    .setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(owner.owner.dayNightButton, "night_mode_button");
        }
        Animation animation1 = new TranslateAnimation(0, 0,
                Util.dipToPixel(owner.owner.getContext(), 170), 0);
        animation1
                .setInterpolator(new OvershootInterpolator(2.0F));
        animation1.setDuration(500);
        // Without this listener the button would stay disabled after the switch.
        animation1.setAnimationListener(new ReadMenuNightEndAnimationListener(this));
        owner.owner.dayNightButton.startAnimation(animation1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
