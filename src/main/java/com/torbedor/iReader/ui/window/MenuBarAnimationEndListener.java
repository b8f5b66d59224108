/*
 * Runs when the menu bar's own animation ends: it clears the bar's animating flag and brings the
 * night icon in, making it visible and sliding it up from 170 dp below to its resting place over
 * 500 ms with an overshoot.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;

class MenuBarAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    final WindowMenu_Bar owner;

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // animating stays true until this end callback runs.
        owner.animating = false;
        owner.nightIcon.setVisibility(0);
        // The start y offset comes from Util.dipToPixel for 170, and the end offset 0 is the
        // icon's layout position; overshoot tension 2.0 lets it pass that spot briefly before
        // settling.
        animation = new TranslateAnimation(0.0F, 0.0F, Util.dipToPixel(owner.getContext(), 170), 0.0F);
        animation.setInterpolator(new OvershootInterpolator(2.0F));
        animation.setDuration(500L);
        owner.nightIcon.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    MenuBarAnimationEndListener(WindowMenu_Bar bar)
    {
        owner = bar;
    }
}
