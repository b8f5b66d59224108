/*
 * Chains a second animation onto a card. When the card's first IreaderAnimation ends, it measures
 * the card and a target view in window coordinates and slides the card by the difference between
 * them. The end of that slide is handed to SignCardAnimationEndListener. index and lastIndex mark
 * whether this card is the last one in the batch.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

class SignCardAnimationListener implements IreaderAnimation.IreaderAnimationListener {
    final ActivitySign sign;
    final SignCardView card;
    final View target;
    final int index;
    final int lastIndex;

    SignCardAnimationListener(ActivitySign sign, SignCardView card, View target, int index, int lastIndex) {
        this.sign = sign;
        this.card = card;
        this.target = target;
        this.index = index;
        this.lastIndex = lastIndex;
    }

    @Override
    public void onAnimationStart(IreaderAnimation anim) {
        ;
    }

    @Override
    public void onAnimationRepeat(IreaderAnimation anim) {
        ;
    }

    @Override
    public void onAnimationEnd(IreaderAnimation anim) {
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        card.getLocationInWindow(startLocation);
        target.getLocationInWindow(endLocation);
        // The deltas are the target's position minus the card's. For example, a card at (100, 400)
        // and a target at (300, 50) give a move of +200 in x and -350 in y.
        TranslateAnimation animation = new TranslateAnimation(0,
                endLocation[0] - startLocation[0],
                0,
                endLocation[1] - startLocation[1]);
        animation.setDuration(SignCardView.DURATION);
        // Only the last card keeps its end position after the slide. The others return to their
        // start position, and the end listener then hides them.
        if (index == lastIndex) {
            animation.setFillAfter(true);
        }

        animation.setAnimationListener(new SignCardAnimationEndListener(this));
        card.startAnimation(animation);
    }
}
