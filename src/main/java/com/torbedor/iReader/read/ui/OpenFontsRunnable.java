/*
 * Deferred task for the more-menu font item: it records a behavior event, then opens the font
 * screen from the listener's activity with request value 18.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class OpenFontsRunnable implements Runnable {
    final ReadMoreMenuListener listener;

    OpenFontsRunnable(ReadMoreMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BEvent.event("more_fonts", 2);
        ActivityLauncher.startFontActivity(listener.activity, null, 18);
    }
}
