/*
 * Hides the chapter screen's sort button when an animation this listener is attached to ends.
 * Setting GONE only at the end lets the animation play out visibly first.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final ActivityCartoonChapters chapters;

    HideAnimationListener(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        chapters.sortButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
