/*
 * Turns animation progress into the layout's shared interpolatedTime on each frame, counting up
 * when zoomIn is set and down otherwise.
 */
package com.torbedor.iReader.feedback.view;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

/**
 * 控制小图放大为大图的动画 {@link IreaderAnimation}
 *
 * 图片放大的 Animation
 *
 */
class ZoomImageAnimation extends IreaderAnimation {

    final AnimateImageFrameLayout layout;

    ZoomImageAnimation(AnimateImageFrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void applyTransformation(float interpolatedTime) {
        // zoomIn is read on every frame, not fixed at start.
        if (layout.zoomIn) {
            layout.interpolatedTime = interpolatedTime;
        } else {
            // Reversed progress, e.g. 0.25 becomes 0.75, so zooming out runs from 1 to 0.
            layout.interpolatedTime = 1 - interpolatedTime;
        }

        LOG.I("ZoomImage", "mInterpolatedTime Animate:" + layout.interpolatedTime);
    }
}
