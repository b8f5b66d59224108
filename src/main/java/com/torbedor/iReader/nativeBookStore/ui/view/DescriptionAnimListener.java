/*
 * Listens to a DescriptionTextView animation and, when it ends, collapses the view through a
 * posted DescriptionAnimRunnable.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.animation.Animation;

class DescriptionAnimListener implements Animation.AnimationListener {
    final DescriptionTextView descriptionView;

    DescriptionAnimListener(DescriptionTextView textView) {
        this.descriptionView = textView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Posting moves the state change and relayout out of the animation's end callback and onto
        // a later turn of the view's message queue.
        this.descriptionView.post(new DescriptionAnimRunnable(this));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
