/*
 * Animation listener that, when the animation ends, posts DetailHideRunnable to the detail
 * fragment's handler, so the loading view is hidden after this callback returns. Start and repeat
 * are ignored.
 */
package app.bookstore.category;

import android.view.animation.Animation;

class DetailAnimationListener implements Animation.AnimationListener {

    final BookDetailFragment mOwner;

    DetailAnimationListener(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Runnable runnable = new DetailHideRunnable(this);
        mOwner.handler.post(runnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
