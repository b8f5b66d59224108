/*
 * A popup that closes itself on the first press that reaches onViewTouch while it is showing. Only
 * the constructor taking just a content view wraps the popup to its content and runs
 * onViewAttached, which sets the animation style to -1. The other constructors pass their sizes
 * straight to BasePopup.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.base.BasePopup;

public class TouchDismissPopWindow extends BasePopup {


    public TouchDismissPopWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        onViewAttached(contentView);
    }

    public TouchDismissPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public TouchDismissPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }


    @Override
    public void onViewAttached(View v) {

        this.setAnimationStyle(-1);
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        if (isShowing()) {
            // Only ACTION_DOWN closes it; moves and releases are ignored, and touches while it is
            // hidden do nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.dismiss();
            }
        }
    }

    @Override
    public void refresh() {

    }
    public void showAtOffset(View parent, int x, int y) {
        // With no gravity the popup sits at raw x and y within the parent's window.
        super.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }
}
