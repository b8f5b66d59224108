/*
 * Runnable that starts the app lock activity from the given base activity and passes 0 for both
 * transition animations to Util.overridePendingTransition.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;

import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.tools.Util;

class BaseAppLockRunnable implements Runnable {

    final ActivityBase activity;

    BaseAppLockRunnable(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ActivityAppLock.class);
        activity.startActivity(intent);
        Util.overridePendingTransition(activity, 0, 0);
    }
}
