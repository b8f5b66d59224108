/*
 * Refreshes the new-user guide once the home layout has been laid out, then stops listening.
 */
package com.torbedor.iReader.home;

import android.view.ViewTreeObserver;

import com.torbedor.iReader.home.guide.NewUserGuide;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeActivity activity;
    final NewUserGuide guide;

    GuideLayoutListener(HomeActivity homeActivity, NewUserGuide newUserGuide) {
        activity = homeActivity;
        guide = newUserGuide;
    }

    @Override
    public void onGlobalLayout() {
        guide.refresh();
        // Unregistering here makes the refresh happen on the first global layout only, not on
        // every later layout pass.
        activity.homeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
