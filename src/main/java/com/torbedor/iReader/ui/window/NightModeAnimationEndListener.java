/*
 * Last step of the night icon animation: when the slide back up ends it re-enables the night icon,
 * which NightModeAnimationListener disabled when the slide down began.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

class NightModeAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    final NightModeAnimationListener owner;

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The owner chain leads through NightModeAnimationListener and MenuBarNightClickListener
        // to the WindowMenu_Bar.
        owner.owner.owner.nightIcon.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    NightModeAnimationEndListener(NightModeAnimationListener listener)
    {
        owner = listener;
    }
}
