/*
 * Starts the second stage of a card reveal in the sign gift dialog. When a SignCardView's flip (an
 * IreaderAnimation) ends, it measures the card and the result view in window coordinates and
 * slides the card onto the result view with a TranslateAnimation. The end of that slide is handled
 * by an EndListener that reads this object's fields. playLuckyAnimation creates one instance per
 * grid card, each with that card's index and the lucky index shared by the whole grid.
 */
package com.torbedor.iReader.home.fragment;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class HomeSignFragment$CardFlyListener implements IreaderAnimation.IreaderAnimationListener {

    public final View resultView;
    public final SignCardView card;
    public final int index;
    public final int luckyIndex;
    public final HomeSignFragment fragment;

    public HomeSignFragment$CardFlyListener(HomeSignFragment fragment, SignCardView card, View resultView, int index, int luckyIndex) {
        this.fragment = fragment;
        this.card = card;
        this.resultView = resultView;
        this.index = index;
        this.luckyIndex = luckyIndex;
    }


    @Override
    public void onAnimationEnd(IreaderAnimation animation) {
        // moves the flipped card onto the result view; only the lucky card stays there
        int[] srcLoc = new int[2];
        int[] tarLoc = new int[2];
        card.getLocationInWindow(srcLoc);
        resultView.getLocationInWindow(tarLoc);
        // The deltas are target minus source. A card at (100, 400) with the result view at (300,
        // 200) moves by (200, -200), so it ends exactly on the result view.
        TranslateAnimation anim = new TranslateAnimation(0, tarLoc[0] - srcLoc[0], 0, tarLoc[1] - srcLoc[1]);
        anim.setDuration(SignCardView.DURATION);
        if (index == luckyIndex) {
            anim.setFillAfter(true);
        }
        // The end listener keeps a reference to this object so it can read index, luckyIndex, card
        // and fragment once the slide is over.
        anim.setAnimationListener(new HomeSignFragment$CardFlyListener$EndListener(this));
        card.startAnimation(anim);
    }

    @Override
    public void onAnimationStart(IreaderAnimation animation) {
    }

    @Override
    public void onAnimationRepeat(IreaderAnimation animation) {
    }

}
