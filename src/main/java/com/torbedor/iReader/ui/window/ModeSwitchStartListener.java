/*
 * Drives the first half of the day/night button swap. It disables the button while an animation
 * runs, then switches the icon and description and starts a slide-up animation whose end listener
 * re-enables the button.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class ModeSwitchStartListener implements Animation.AnimationListener {

    final CartoonReadNightClickListener owner;

    ModeSwitchStartListener(CartoonReadNightClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // This blocks repeat taps until ModeSwitchEndListener finishes the sequence.
        owner.owner.dayNightButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //动画完成之后切换图片
        if (owner.owner.isNightMode) {
            // In night mode, the button gets the day icon and the daylight description.
            owner.owner.dayNightButton.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(owner.owner.dayNightButton, "daylight_mode_button");
        } else {
            owner.owner.dayNightButton.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(owner.owner.dayNightButton, "night_mode_button");
        }
        // The button starts 170 dip below its resting spot and slides up to zero offset, with an
        // overshoot tension of 2.
        Animation animation2 = new TranslateAnimation(0, 0, Util.dipToPixel(owner.owner.getContext(), 170), 0);
        animation2.setInterpolator(new OvershootInterpolator(2));
        animation2.setDuration(500);
        animation2.setAnimationListener(new ModeSwitchEndListener(this));
        owner.owner.dayNightButton.startAnimation(animation2);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
