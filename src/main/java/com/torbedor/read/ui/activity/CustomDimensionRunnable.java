/*
 * Posted to welcomeHandler by BackgroundInitRunnable, so the activity's reportCustomDimensions
 * runs on the handler's thread.
 */
package com.torbedor.read.ui.activity;

class CustomDimensionRunnable implements Runnable {

    final BackgroundInitRunnable initRunnable;

    CustomDimensionRunnable(BackgroundInitRunnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    public void run() {
        initRunnable.activity.reportCustomDimensions();
    }
}
