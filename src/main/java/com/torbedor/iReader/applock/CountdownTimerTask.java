/*
 * Timer task that posts a CountdownTickTask to the activity's handler on each run, so view updates
 * happen away from the Timer thread. It keeps the Timer so the tick can cancel it.
 */
package com.torbedor.iReader.applock;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    final ActivityForgetPassword password;
    final Timer timer;

    CountdownTimerTask(ActivityForgetPassword paramActivityForgetPassword, Timer paramTimer) {
        password = paramActivityForgetPassword;
        timer = paramTimer;
    }

    @Override
    public void run() {
        password.mHandler.post(new CountdownTickTask(this));
    }
}
