/*
 * Runs when the owner's switch animation ends. It notifies the switch listener with the selected
 * index, but only while the owner is still flagged as animating. It then recolors every label in
 * the switch row and clears that flag.
 */
package com.torbedor.iReader.View.box;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class HLineSwitchEndListener implements Animation.AnimationListener {
    final HLineSwitchAnimation_EX owner;

    HLineSwitchEndListener(HLineSwitchAnimation_EX switchAnimation) {
        owner = switchAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.switchListener != null && owner.isAnimating) {
            owner.switchListener.onSwitch(owner.selectedIndex);
        }
        LinearLayout parent = (LinearLayout) owner.findViewById(owner.switchViewId);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each row child must be a FrameLayout whose first child is a TextView tagged with an
            // Aliquot, or these casts throw ClassCastException.
            TextView child = (TextView) ((FrameLayout) parent.getChildAt(i)).getChildAt(0);
            if (owner.selectedIndex != i) {
                child.setTextColor(((Aliquot) child.getTag()).mAliquotColor);
            } else if (owner.selectedColorResId != 0) {
                child.setTextColor(owner.getContext().getResources().getColor(owner.selectedColorResId));
            }
        }
        // The flag is cleared last, so a second end callback in a row skips the listener.
        owner.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
