/*
 * Re-enables scrolling on the shelf once an animation finishes.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * Sets the shelf's scrollEnabled flag when the animation ends.
 */
class ShelfAnimationEndListener implements Animation.AnimationListener {

    final AbsViewGridBookShelf shelf;

    ShelfAnimationEndListener(AbsViewGridBookShelf absViewGridBookShelf) {
        shelf = absViewGridBookShelf;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat do nothing, so scrollEnabled keeps whatever value it had until the
        // animation ends.
        shelf.scrollEnabled = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
