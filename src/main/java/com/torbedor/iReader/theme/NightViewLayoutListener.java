/*
 * Places a night view over a target view after the target's next layout, and reuses an existing
 * one when there is one. It searches the parent's direct children, and one level inside frames
 * tagged TAG_FRAME, for a view tagged TAG_VIEW. If none is found, it creates one that matches the
 * target's size and position. It adds that view directly when the parent is a FrameLayout, and
 * otherwise wraps the target and the night view in a new tagged FrameLayout. If one is found, only
 * its size and margins are updated to the target's current bounds.
 */
package com.torbedor.iReader.theme;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;

final class NightViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View target;

    NightViewLayoutListener(View target) {
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once per registration.
        target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        View nightView = null;
        // The inner break only leaves the frame's loop, so the outer search goes on and a later
        // match can replace nightView.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (NightThemeManager.TAG_VIEW.equals(child.getTag())) {
                nightView = child;
                break;
            }
            if (NightThemeManager.TAG_FRAME.equals(child.getTag())) {
                ViewGroup frame = (ViewGroup) child;
                for (int j = 0; j < frame.getChildCount(); j++) {
                    View frameChild = frame.getChildAt(j);
                    if (NightThemeManager.TAG_VIEW.equals(frameChild.getTag())) {
                        nightView = frameChild;
                        break;
                    }
                }
            }
        }
        if (nightView == null) {
            nightView = NightThemeManager.createNightView(APP.getCurrActivity());
            // The margins copy the target's left and top within the parent, so in a FrameLayout
            // parent the night view covers the target's bounds.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
            params.leftMargin = target.getLeft();
            params.topMargin = target.getTop();
            if (parent instanceof FrameLayout) {
                parent.addView(nightView, params);
            } else {
                // The frame takes the view's position and layout params in the old parent.
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                parent.removeView(target);
                FrameLayout frame = new FrameLayout(APP.getCurrActivity());
                frame.setTag(NightThemeManager.TAG_FRAME);
                frame.addView(target, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Inside the wrapper the target fills the frame from its top-left corner, so the
                // margins are reset to 0.
                params.leftMargin = 0;
                params.topMargin = 0;
                frame.addView(nightView, params);
                parent.addView(frame, index, lp);
            }
        } else {
            // The cast relies on the found view having FrameLayout params, which both add paths
            // here give it.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nightView.getLayoutParams();
            params.width = target.getWidth();
            params.height = target.getHeight();
            params.leftMargin = target.getLeft();
            params.topMargin = target.getTop();
            nightView.setLayoutParams(params);
        }
    }
}
