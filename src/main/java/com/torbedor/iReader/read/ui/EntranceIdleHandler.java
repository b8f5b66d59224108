/*
 * Opens the font dialog activity once the message queue is idle. It takes the activity from
 * APP.getCurrActivity() rather than from the stored menu listener.
 */
package com.torbedor.iReader.read.ui;

import android.os.MessageQueue;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;

class EntranceIdleHandler implements MessageQueue.IdleHandler {
    final TxtMenuActionListener menuListener;

    EntranceIdleHandler(TxtMenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean queueIdle() {
        ActivityLauncher.startFontDialogActivity(APP.getCurrActivity(), null, 18);
        // Returning false removes this handler after its first run, so each registration opens the
        // dialog only once.
        return false;
    }
}
