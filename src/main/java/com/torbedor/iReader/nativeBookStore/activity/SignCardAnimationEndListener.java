/*
 * Final step of each sign-in card's slide animation. When the last card lands, the gift dialog's
 * result content is revealed. Every earlier card is made invisible after its slide ends.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.view.animation.Animation;

import com.torbedor.read.R;

class SignCardAnimationEndListener implements Animation.AnimationListener {
    final SignCardAnimationListener parent;

    SignCardAnimationEndListener(SignCardAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (parent.index == parent.lastIndex) {
            parent.sign.giftDialog.findViewById(R.id.sign_drew_result_content).setVisibility(View.VISIBLE);
        } else {
            parent.card.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
