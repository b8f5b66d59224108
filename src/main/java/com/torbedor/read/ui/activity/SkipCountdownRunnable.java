/*
 * Counts down the skip label: each run decrements skipCountdown, shows it after the skip text, and
 * reposts countdownRunnable 1000 ms later while the value is above 1.
 */
package com.torbedor.read.ui.activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class SkipCountdownRunnable implements Runnable {

    final WelcomeActivity activity;

    SkipCountdownRunnable(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public void run() {
        WelcomeActivity welcomeactivity = activity;
        welcomeactivity.skipCountdown--;
        if (activity.skipTextView != null)
            activity.skipTextView.setText((new StringBuilder()).append(APP.getString(R.string.select_book_skip)).append(" ").append(activity.skipCountdown).toString());
        // Starting at 3, the runs show 2 and then 1, and then stop.
        if (activity.skipCountdown > 1)
            activity.welcomeHandler.postDelayed(activity.countdownRunnable, 1000L);
    }
}
