/*
 * Hides the pop-up ad once its fade-out animation ends: the animation started by
 * StoreHomeFragment.hidePopAd finishes at zero alpha, then the view is made invisible.
 */
package app.bookstore.category;

import android.view.View;
import android.view.animation.Animation;

class PopAdAnimationListener implements Animation.AnimationListener {
    final StoreHomeFragment home;

    PopAdAnimationListener(StoreHomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        home.popAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
