/*
 * Starts the StorePopLoadingView pulse on the view's first global layout, when its children have
 * been laid out.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.ViewTreeObserver;

class PopLoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StorePopLoadingView popLoadingView;

    PopLoadingLayoutListener(StorePopLoadingView loadingView) {
        this.popLoadingView = loadingView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        this.popLoadingView.startPulse();
        // Removing itself stops later layouts from starting the pulse again.
        this.popLoadingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
