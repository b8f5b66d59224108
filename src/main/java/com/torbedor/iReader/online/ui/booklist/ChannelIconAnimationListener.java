/*
 * Sets the enclosing icon view's animating flag back to false when an animation ends; start and
 * repeat events do nothing.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.animation.Animation;

class ChannelIconAnimationListener implements Animation.AnimationListener {
    final BookListChannelIconView.IconAnimation iconView;

    ChannelIconAnimationListener(BookListChannelIconView.IconAnimation iconView) {
        this.iconView = iconView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is reached through IconAnimation's outer reference, so it lives on the
        // enclosing view, not on the animation object.
        iconView.outer.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
