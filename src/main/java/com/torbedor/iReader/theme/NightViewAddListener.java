/*
 * Runs once after the next layout pass of a view group and adds a night view sized to the group's
 * largest child. It unregisters itself first. It then takes the greatest width and the greatest
 * height over all children, which may come from different children: for example, children of
 * 100x50 and 80x90 give 100x90.
 */
package com.torbedor.iReader.theme;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class NightViewAddListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewGroup group;
    private final Activity activity;

    NightViewAddListener(ViewGroup group, Activity activity) {
        this.group = group;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        group.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = 0;
        int height = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getWidth() > width) {
                width = child.getWidth();
            }
            if (child.getHeight() > height) {
                height = child.getHeight();
            }
        }
        // With no children both sizes stay 0, so the night view is added at 0x0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        View view = NightThemeManager.createNightView(activity);
        group.addView(view, lp);
    }

}
