package app.bookshelf;

import android.view.animation.Animation;

/**
 * Open-book animation listener: when the cover has flipped open, the book is opened with the
 * animated request code (setEditable(true)); without the animation the shelf sends message 203,
 * which opens it with setEditable(false).
 */
class AnimationListenerRunnable implements Animation.AnimationListener {

    final BookShelfFragment fragment;

    AnimationListenerRunnable(BookShelfFragment fragment) {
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
        fragment.setEditable(true);
    }
}
