/*
 * Runs a delayed tap check for ZoomImageView and calls its click listener when the touch still
 * counts as a tap.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

class ZoomTapRunnable implements Runnable {
    final MotionEvent event;
    final ZoomImageView zoomImageView;

    ZoomTapRunnable(ZoomImageView imageView, MotionEvent motionEvent) {
        this.zoomImageView = imageView;
        this.event = motionEvent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // It counts as a tap only if it was not cancelled and the event is within touch slop of
        // the down point on both axes. For example, with a slop of 16 px, a 20 px horizontal drift
        // is rejected.
        if (!this.zoomImageView.tapCanceled && Math.abs(this.event.getX() - this.zoomImageView.downX) < ViewConfiguration.get(this.zoomImageView.getContext()).getScaledTouchSlop() && Math.abs(this.event.getY() - this.zoomImageView.downY) < ViewConfiguration.get(this.zoomImageView.getContext()).getScaledTouchSlop() && this.zoomImageView.clickListener != null) {
            this.zoomImageView.clickListener.onClick(this.zoomImageView);
        }
    }
}
