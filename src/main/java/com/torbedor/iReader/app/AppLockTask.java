/*
 * Runnable that sets the general config flag and, if the app is in the foreground with a known
 * current activity, opens the app-lock screen from that activity.
 */
package com.torbedor.iReader.app;

import android.content.Intent;

import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.tools.Util;

class AppLockTask implements Runnable {
    final IreaderApplication app;

    AppLockTask(IreaderApplication a) {
        app = a;
    }

    @Override
    public void run() {
        // Set before the check, so the flag is raised even when no lock screen is shown.
        APP.generalConfigFlag = true;
        if (Util.isAppOnForeground() && APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), ActivityAppLock.class);
            APP.getCurrActivity().startActivity(intent);
        }
    }
}
