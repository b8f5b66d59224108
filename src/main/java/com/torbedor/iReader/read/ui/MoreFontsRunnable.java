/*
 * Logs a more_fonts event and launches the font activity from the menu listener's activity.
 * TxtMenuActionListener.onStart posts it 300 ms after dismissing the menu.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class MoreFontsRunnable implements Runnable {
    final TxtMenuActionListener menuListener;

    MoreFontsRunnable(TxtMenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        BEvent.event("more_fonts", 2);
        ActivityLauncher.startFontActivity(this.menuListener.activity, null, 18);
    }
}
