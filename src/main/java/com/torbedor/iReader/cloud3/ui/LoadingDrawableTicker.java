/*
 * Advances the LoadingDrawable animation by one step. The left dot moves by speed times the
 * milliseconds since the last draw and bounces off either end. The right dot is then placed as its
 * mirror, and the drawable is invalidated so it draws again.
 */
package com.torbedor.iReader.cloud3.ui;

import android.os.SystemClock;

import com.torbedor.iReader.tools.LOG;

class LoadingDrawableTicker implements Runnable {

    final LoadingDrawable drawable;

    LoadingDrawableTicker(LoadingDrawable loadingDrawable) {
        this.drawable = loadingDrawable;
    }

    @Override
    public void run() {
        long dt = SystemClock.elapsedRealtime() - drawable.lastDrawTime;
        LOG.I("LoadingDrawable", "dt:" + dt);
        drawable.leftX += drawable.speed * dt;

        // Overshoot past an end is reflected back and speed changes sign; for example, leftX of 7
        // with radius 9 becomes 11.
        if (drawable.leftX <= drawable.radius) {
            drawable.forward = true;
            drawable.speed = -drawable.speed;

            float dd = drawable.radius - drawable.leftX;
            drawable.leftX = drawable.radius + dd;
        } else if (drawable.leftX >= drawable.totalWidth - drawable.radius) {
            drawable.forward = false;
            drawable.speed = -drawable.speed;

            float dd = drawable.leftX - (drawable.totalWidth - drawable.radius);
            drawable.leftX = drawable.totalWidth - drawable.radius - dd;
        }
        // The right dot mirrors the left about the center; for example, width 80 and leftX 20 give
        // rightX 60.
        drawable.rightX = drawable.totalWidth - drawable.leftX;

        drawable.invalidateSelf();
    }
}
