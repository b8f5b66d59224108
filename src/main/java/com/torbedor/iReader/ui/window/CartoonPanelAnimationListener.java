/*
 * When the panel's animation ends, clears the window's animating flag and slides the night-mode
 * button in from below with an overshoot; start and repeat events need no action.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;

class CartoonPanelAnimationListener implements Animation.AnimationListener
{
    final WindowCartoonRead window;

    CartoonPanelAnimationListener(WindowCartoonRead window)
    {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Cleared only here, so the flag stays true for the whole panel animation.
        window.animating = false;
        window.nightModeButton.setVisibility(View.VISIBLE);
        // The Y offset goes from 170dp down to 0, so the button starts 170dp below its laid-out
        // spot and rises into place.
        Animation a = new TranslateAnimation(0, 0, Util.dipToPixel(window.getContext(), 170), 0);
        // A tension of 2 carries the button slightly past its final spot before it settles, within
        // the 500 ms.
        a.setInterpolator(new OvershootInterpolator(2));
        a.setDuration(500);
        window.nightModeButton.startAnimation(a);
    }
}
