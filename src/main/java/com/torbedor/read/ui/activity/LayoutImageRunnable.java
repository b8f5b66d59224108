/*
 * Applies a GLinearLayout_Ex's mode to a GImageView_Ex. The mode is read when run executes, not
 * when this object is built.
 */
package com.torbedor.read.ui.activity;

class LayoutImageRunnable implements Runnable {

    final GLinearLayout_Ex layout;
    final GImageView_Ex imageView;

    LayoutImageRunnable(GLinearLayout_Ex layout, GImageView_Ex imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    public void run() {
        imageView.applyState(layout.mode);
    }
}
