/*
 * Waits for an animation to end, then posts HideViewRunnable to the activity's mHandler, which
 * hides introContainer. The start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final ActivityDetail detail;

    AnimationEndListener(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        detail.mHandler.post(new HideViewRunnable(this));
    }
}
