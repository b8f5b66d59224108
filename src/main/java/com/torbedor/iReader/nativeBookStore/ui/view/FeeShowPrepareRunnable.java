/*
 * Builds the show and hide animations for a FeeShowAnimView from its current size, and plays a
 * show that was requested before they existed. FeeShowStartRunnable later plays the hide animation
 * built here.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class FeeShowPrepareRunnable implements Runnable {
    final FeeShowAnimView feeShowView;

    FeeShowPrepareRunnable(FeeShowAnimView animView) {
        this.feeShowView = animView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Each animation is built only once. Later runs leave an existing one alone, so its pivots
        // keep the size seen on the first run.
        if (this.feeShowView.showAnimation == null) {
            this.feeShowView.showAnimation = new AnimationSet(true);
            this.feeShowView.showAnimation.setDuration(150L);
            // Scales from 0.9 to 1.0 and fades in over 150 ms, pivoting on half the current width
            // and height. For example, a 200x80 view scales about (100, 40); before layout the
            // pivot would be (0, 0).
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, this.feeShowView.getWidth() / 2, this.feeShowView.getHeight() / 2);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            this.feeShowView.showAnimation.addAnimation(scaleAnimation);
            this.feeShowView.showAnimation.addAnimation(alphaAnimation);
            // A show requested before this animation existed is flagged by pendingShow and is
            // honoured here, right after the animation is first built.
            if (this.feeShowView.pendingShow) {
                this.feeShowView.pendingShow = false;
                this.feeShowView.setVisibility(View.VISIBLE);
                this.feeShowView.startAnimation(this.feeShowView.showAnimation);
            }
        }
        // The hide animation mirrors the show one: it scales from 1.0 to 0.9 and fades out over
        // 150 ms about the same centre.
        if (this.feeShowView.hideAnimation == null) {
            this.feeShowView.hideAnimation = new AnimationSet(true);
            this.feeShowView.hideAnimation.setDuration(150L);
            ScaleAnimation hide1 = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, this.feeShowView.getWidth() / 2, this.feeShowView.getHeight() / 2);
            AlphaAnimation hide2 = new AlphaAnimation(1.0f, 0.0f);
            this.feeShowView.hideAnimation.addAnimation(hide1);
            this.feeShowView.hideAnimation.addAnimation(hide2);
        }
    }
}
