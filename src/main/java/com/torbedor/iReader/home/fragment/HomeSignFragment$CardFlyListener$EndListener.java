/*
 * Finishes a card's flight toward the result view in the sign gift dialog. It compares the owning
 * CardFlyListener's card index with its lucky index to choose how the card ends up.
 */
package com.torbedor.iReader.home.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.torbedor.read.R;

public class HomeSignFragment$CardFlyListener$EndListener implements Animation.AnimationListener {
    public final HomeSignFragment$CardFlyListener owner;

    public HomeSignFragment$CardFlyListener$EndListener(HomeSignFragment$CardFlyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // the lucky card reveals the result, the others disappear
        if (owner.index == owner.luckyIndex) {
            // The dialog reference is read through the fragment and checked first, because
            // onDestroy sets it to null while the animation may still be running.
            if (HomeSignFragment.getSignDialog(owner.fragment) != null) {
                HomeSignFragment.getSignDialog(owner.fragment).findViewById(R.id.sign_drew_result_content).setVisibility(View.VISIBLE);
            }
        } else {
            // Only the lucky card's animation had fill-after set, so any other card snaps back to
            // its grid cell when the translation ends. Hiding it stops it from reappearing there.
            owner.card.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
