/*
 * Passes one animation around the three LoadingDot children of a StorePopLoadingView in turn. The
 * dot that is animating is marked active.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.View;
import android.view.animation.Animation;

class PopLoadingAnimationListener implements Animation.AnimationListener {
    final StorePopLoadingView popLoadingView;

    PopLoadingAnimationListener(StorePopLoadingView loadingView) {
        this.popLoadingView = loadingView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // currentIndex picks the dot, which stays active while the animation plays on it.
        StorePopLoadingView.LoadingDot bagpipe = (StorePopLoadingView.LoadingDot) this.popLoadingView.getChildAt(this.popLoadingView.currentIndex);
        bagpipe.setActive(true);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        StorePopLoadingView.LoadingDot bagpipe = (StorePopLoadingView.LoadingDot) this.popLoadingView.getChildAt(this.popLoadingView.currentIndex);
        bagpipe.setActive(false);
        bagpipe.clearAnimation();
        // The index moves forward and wraps modulo 3, so 2 becomes 0. The view therefore needs at
        // least three children.
        this.popLoadingView.currentIndex++;
        StorePopLoadingView storePopLoadingView = this.popLoadingView;
        storePopLoadingView.currentIndex %= 3;
        animation.reset();
        View bagpipe2 = this.popLoadingView.getChildAt(this.popLoadingView.currentIndex);
        // The same Animation is reset and restarted on the next dot, so the pulse keeps looping
        // until something clears it.
        bagpipe2.startAnimation(animation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
