/*
 * Sets a GImageView_Ex's visibility when an animation ends, based on its animationState: 1 makes
 * it visible, 2 makes it invisible, and any other value leaves it unchanged.
 */
package com.torbedor.read.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class ImageVisibilityListener implements Animation.AnimationListener {

    final GImageView_Ex imageView;

    ImageVisibilityListener(GImageView_Ex imageView) {
        this.imageView = imageView;
    }

    public void onAnimationEnd(Animation animation) {
        // Visibility is applied only at the end, so the view keeps its old state while animating.
        switch (imageView.animationState) {
            case 1:
                imageView.setVisibility(View.VISIBLE);
                break;

            case 2:
                imageView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
