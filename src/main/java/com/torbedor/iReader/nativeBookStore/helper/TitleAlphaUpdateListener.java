/*
 * On each animation frame, stores the animated float as the owner's scrollOffset and sets the
 * content background alpha to scrollOffset / maxHeight, for example 50 / 200 = 0.25.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.animation.ValueAnimator;

class TitleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final private TitleBehavior owner;

    TitleAlphaUpdateListener(final TitleBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scrollOffset = (float)animation.getAnimatedValue();
        owner.contentView.setBackgroundAlpha(owner.scrollOffset / owner.maxHeight);

    }

}
