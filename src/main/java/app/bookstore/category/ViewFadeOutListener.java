/*
 * When a fade-out animation ends, posts RemoveChildRunnable, which removes the book detail page's
 * cartoon preview from the stored group on a later handler pass; start and repeat events do
 * nothing.
 */
package app.bookstore.category;

import android.view.ViewGroup;
import android.view.animation.Animation;

class ViewFadeOutListener implements Animation.AnimationListener {
    final BookDetailFragment page;
    final ViewGroup group;

    ViewFadeOutListener(BookDetailFragment page, ViewGroup group) {
        this.page = page;
        this.group = group;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.handler.post(new RemoveChildRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
