/*
 * Middle step of the night icon animation started by MenuBarNightClickListener. When the downward
 * slide starts it disables the icon; when that slide ends it picks the icon image and content
 * description from the already updated nightCheck, then starts the slide back up, whose end is
 * handled by NightModeAnimationEndListener.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import app.resources.ResourceIds;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class NightModeAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final MenuBarNightClickListener owner;

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // nightCheck already holds the new state here: true shows menu_day_icon labelled
        // "daylight_mode_button", false shows menu_night_icon labelled "night_mode_button", so the
        // icon offers the opposite mode.
        if(owner.owner.nightCheck)
        {
            WindowMenu_Bar windowmenu_bar = owner.owner;
            R.drawable drawable = ResourceIds.drawableIds;
            windowmenu_bar.nightIcon.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(owner.owner.nightIcon, "daylight_mode_button");
        } else
        {
            WindowMenu_Bar windowmenu_bar1 = owner.owner;
            R.drawable drawable1 = ResourceIds.drawableIds;
            windowmenu_bar1.nightIcon.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(owner.owner.nightIcon, "night_mode_button");
        }
        // Starts 170 dp below, the same distance as the downward slide, and returns to offset 0
        // with an overshoot over 500 ms.
        animation = new TranslateAnimation(0.0F, 0.0F, Util.dipToPixel(owner.owner.getContext(), 170), 0.0F);
        animation.setInterpolator(new OvershootInterpolator(2.0F));
        animation.setDuration(500L);
        animation.setAnimationListener(new NightModeAnimationEndListener(this));
        owner.owner.nightIcon.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // A disabled view receives no clicks, so a second tap cannot start another toggle until
        // the end listener re-enables it.
        owner.owner.nightIcon.setEnabled(false);
    }

    NightModeAnimationListener(MenuBarNightClickListener listener)
    {
        owner = listener;
    }
}
