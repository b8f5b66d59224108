/*
 * Forwards the end of an animation on the view to a task posted on the view; start and repeat
 * events are ignored.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.animation.Animation;

class GuessLikeAnimationListener implements Animation.AnimationListener {
    final GuessLikeView view;

    GuessLikeAnimationListener(GuessLikeView guessLikeView) {
        view = guessLikeView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Queued rather than run inline, so the index update happens after this callback returns.
        view.post(new GuessLikeAnimationEndTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
