/*
 * When a scroll animation ends, stores the vertical scroll position of the layout's second child
 * in the layout's scrollOffset field.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.animation.Animation;

class ChannelScrollAnimationListener implements Animation.AnimationListener {
    final BookListChannelLayout.ScrollAnimation layout;

    ChannelScrollAnimationListener(BookListChannelLayout.ScrollAnimation layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The offset is read after the animation ends, so it holds the final position;
        // getChildAt(1) needs the layout to have at least two children.
        layout.outer.scrollOffset = layout.outer.getChildAt(1).getScrollY();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
