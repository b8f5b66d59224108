/*
 * Ends the day/night button's switch animation by making the button clickable again after the
 * start listener disabled it.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

class ModeSwitchEndListener implements Animation.AnimationListener {

    final ModeSwitchStartListener owner;

    ModeSwitchEndListener(ModeSwitchStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Three owner hops reach the object holding the button; only this callback re-enables it.
        owner.owner.owner.dayNightButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
