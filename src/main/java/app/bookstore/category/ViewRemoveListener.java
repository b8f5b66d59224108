/*
 * Animation listener that acts only at the end of the animation: it posts a ViewRemover built from
 * itself to the owning BookDetailFragment's handler, and it ignores start and repeat.
 */
package app.bookstore.category;

import android.view.animation.Animation;

class ViewRemoveListener implements Animation.AnimationListener
{
    final BookDetailFragment owner;

    ViewRemoveListener(BookDetailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.handler.post(new ViewRemover(this));
    }
}
