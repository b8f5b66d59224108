/*
 * Opens the font screen from the activity of the click listener that posted it, passing null and
 * 18.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Entrance.ActivityLauncher;

class DelayedDismissRunnable implements Runnable {
    final DelayedDialogClickListener clickListener;

    DelayedDismissRunnable(DelayedDialogClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        ActivityLauncher.startFontActivity(this.clickListener.activity, null, 18);
    }
}
