/*
 * Removes the night view from its parent group unless the group's decor_view_night_view_key tag
 * equals ADDING_TAG, so a group marked as adding keeps its view. The animation is cleared before
 * the view is removed.
 */
package com.torbedor.iReader.theme;

import com.torbedor.read.R;

class RemoveViewRunnable implements Runnable {
    private final RemoveViewAnimListener animListener;

    RemoveViewRunnable(RemoveViewAnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void run() {
        if (!NightThemeManager.ADDING_TAG.equals(animListener.parentGroup.getTag(R.id.decor_view_night_view_key))) {
            animListener.nightView.clearAnimation();
            animListener.parentGroup.removeView(animListener.nightView);
        }
    }
}
