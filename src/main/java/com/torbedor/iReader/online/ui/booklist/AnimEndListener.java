/*
 * Waits for the create panel's hide animation to end, then posts a RemoveViewRunnable on the
 * popup's handler. It reaches the popup through the HideListAnimRunnable that installed it.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.animation.Animation;

class AnimEndListener implements Animation.AnimationListener {

    final HideListAnimRunnable owner;
    AnimEndListener(HideListAnimRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.handler.post(new RemoveViewRunnable(this));
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
