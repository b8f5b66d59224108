/*
 * Starts an endless pulse on the sign view. The view grows from full size to 107% about its own
 * center over 1400 ms, shrinks back along the same path and repeats until another animation
 * replaces it.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class SignScaleAnimRunnable implements Runnable {
    final ActivitySign sign;

    SignScaleAnimRunnable(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.07f, 1f, 1.07f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.
                RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1400);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        sign.signView.startAnimation(scaleAnim);
    }
}
