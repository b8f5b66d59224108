/*
 * When the book detail page's fade-out animation ends, posts RemoveViewStarter, which shows the
 * cover container again and then, one handler pass later, removes the flying cover view.
 */
package app.bookstore.category;

import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final BookDetailFragment page;

    FadeOutAnimationListener(BookDetailFragment page) {
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.handler.post(new RemoveViewStarter(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
