/*
 * Clears the bookshelf menu's animating flag when its animation ends, so code that checks the flag
 * sees the menu as idle again; start and repeat events are ignored.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

class BookShelfMenuAnimationListener implements Animation.AnimationListener {

    final BookShelfWindowMenu owner;

    BookShelfMenuAnimationListener(BookShelfWindowMenu window) {
        owner = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
