/*
 * When the animation ends, this clears the fragment's isOpening flag at once, with no posted
 * delay, and then resets the open-book view. Start and repeat events are ignored.
 */
package app.bookshelf;

import android.view.animation.Animation;

/**
 * 打开图书动画监听器，负责动画结束后的状态重置。
 */
class ShelfAnimationEndResetListener implements Animation.AnimationListener {

    final BookShelfFragment fragment;

    ShelfAnimationEndResetListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.isOpening = false;
        fragment.openBookView.reset();
    }

}
