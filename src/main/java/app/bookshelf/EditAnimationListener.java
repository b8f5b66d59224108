/*
 * When the animation ends, posts a FocusEditRunnable to folderNameEdit, so focus, selection and
 * keyboard setup run from that view's queue after the animation has finished; the field named
 * listener holds the fragment.
 */
package app.bookshelf;

import android.view.animation.Animation;

class EditAnimationListener implements Animation.AnimationListener {

    EditAnimationListener(BookShelfFragment owner) {
        this.listener = owner;
    }
 final BookShelfFragment listener;
    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        listener.folderNameEdit.post(new FocusEditRunnable(this));
    }
};
