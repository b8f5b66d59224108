/*
 * Keeps the fragment's isAnimating flag true for the span of an animation; on end it clears the
 * flag and posts HideViewRunnable to the application handler to hide and detach dragView.
 */
package app.bookshelf;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

class FlagAnimationListener implements Animation.AnimationListener {
	final BookShelfFragment owner;

    FlagAnimationListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isAnimating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.isAnimating = false;
        IreaderApplication.getInstance().getHandler().post(new HideViewRunnable(this));
    }
};
