/*
 * Runnable that opens the app lock screen from the current activity held by APP; passing 0 for
 * both animations turns off the transition.
 */
package com.torbedor.iReader.Entrance;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.tools.Util;

final class AppLockRunnable implements Runnable {
    @Override
    public void run() {
        Intent it = new Intent(APP.getCurrActivity(), ActivityAppLock.class);
        APP.startActivity(it);
        Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
    }
}
