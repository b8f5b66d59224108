/*
 * Clears the owning cover's animating flag when its FadeAnimation ends, reaching the cover through
 * the animation's cover field; start and repeat events do nothing.
 */
package com.torbedor.iReader.app.ui;

import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener {
    final CoverDrawable.FadeAnimation animation;

    FadeEndListener(CoverDrawable.FadeAnimation animation) {
        this.animation = animation;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        this.animation.cover.animating = false;
    }
}
