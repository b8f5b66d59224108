/*
 * Handles the end of the sort animation. It turns off the fragment's drawing cache, finishes the
 * sort, and clears isOpening through LordeTiaResetRunnable 200 ms later.
 */
package app.bookshelf;

import android.view.animation.Animation;

/**
 * Sort animation listener.
 */
class LordeTiaAnimationListener implements Animation.AnimationListener {

    final BookShelfFragment fragment;

    LordeTiaAnimationListener(BookShelfFragment fragment) {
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
        fragment.disableDrawingCache();
        fragment.finishSort(true);
        // isOpening stays set for these 200 ms after finishSort has run.
        fragment.contentView.postDelayed(new LordeTiaResetRunnable(this), 200);
    }

}
