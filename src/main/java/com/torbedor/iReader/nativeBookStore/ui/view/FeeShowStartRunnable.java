/*
 * Hides a FeeShowAnimView: it cancels any pending show, then plays the hide animation and reports
 * its end to the given listener.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.animation.Animation;

class FeeShowStartRunnable implements Runnable {
    final Animation.AnimationListener listener;
    final FeeShowAnimView feeShowView;

    FeeShowStartRunnable(FeeShowAnimView animView, Animation.AnimationListener animationListener) {
        this.feeShowView = animView;
        this.listener = animationListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.feeShowView.pendingShow = false;
        // If the hide animation was never built, the listener's onAnimationEnd runs at once with
        // null, so the listener must accept a null animation.
        if (this.feeShowView.hideAnimation == null) {
            this.listener.onAnimationEnd(null);
            return;
        }
        this.feeShowView.hideAnimation.setAnimationListener(this.listener);
        this.feeShowView.startAnimation(this.feeShowView.hideAnimation);
    }
}
