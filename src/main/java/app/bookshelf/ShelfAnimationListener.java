package app.bookshelf;

import android.view.animation.Animation;

/**
 * Open-book animation listener.
 * When the animation ends, resets the view and clears the opening flag shortly after.
 */
class ShelfAnimationListener implements Animation.AnimationListener {

    final BookShelfFragment fragment;

    ShelfAnimationListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The open-book view is reset right away, while the opening flag is cleared only after 100
        // ms.
        fragment.openBookView.reset();
        // During this delay isOpening stays true.
        fragment.contentView.postDelayed(new ShelfDelayedResetRunnable(this), 100);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
