/*
 * Handles a tap on the night icon: it reports the inverted night state, stores it in nightCheck
 * and starts the first half of a two-step animation that moves the icon 170 dp down;
 * NightModeAnimationListener then swaps the image and brings it back up.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.tools.Util;

class MenuBarNightClickListener
    implements android.view.View.OnClickListener
{

    final WindowMenu_Bar owner;

    @Override
    public void onClick(View view)
    {
        // With no night icon the click does nothing, not even the state change.
        if(owner.nightIcon != null)
        {
            // onSwitchNight receives the new value before nightCheck is flipped, so listener and
            // field agree once both lines have run.
            if(owner.listenerBright != null)
                owner.listenerBright.onSwitchNight(!owner.nightCheck);
            owner.nightCheck = !owner.nightCheck;
            Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, Util.dipToPixel(owner.getContext(), 170));
            animation.setInterpolator(new AnticipateOvershootInterpolator(2.0F));
            // Fill after holds the icon at the lowered position until the return animation starts,
            // so it does not jump back to its place in between.
            animation.setFillAfter(true);
            animation.setAnimationListener(new NightModeAnimationListener(this));
            animation.setDuration(500L);
            owner.nightIcon.startAnimation(animation);
        }
    }

    MenuBarNightClickListener(WindowMenu_Bar bar)
    {
        owner = bar;
    }
}
