/*
 * Handles the end of a sort tag's scale animation: a collapsing tag is set INVISIBLE once it has
 * shrunk, and an expanding tag keeps its visibility. Start and repeat events do nothing.
 */
package app.bookstore.category;

import android.view.View;
import android.view.animation.Animation;

class SortAnimationListener implements Animation.AnimationListener {
    final StoryPageFragment page;
    final boolean showing;
    final View target;

    SortAnimationListener(StoryPageFragment page, boolean showing, View target) {
        this.page = page;
        this.showing = showing;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!showing) {
            target.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
