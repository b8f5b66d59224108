/*
 * Removes a night view from its parent after the view's animation ends. onAnimationEnd does not
 * remove the view itself but posts a RemoveViewRunnable to the application handler, so the removal
 * runs in a later message. The start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.theme;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

final class RemoveViewAnimListener implements Animation.AnimationListener {
    final ViewGroup parentGroup;

    final View nightView;

    RemoveViewAnimListener(ViewGroup parentGroup, View nightView) {
        this.parentGroup = parentGroup;
        this.nightView = nightView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IreaderApplication.getInstance().getHandler().post(new RemoveViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
