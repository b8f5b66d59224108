package com.torbedor.iReader.account;

import android.os.SystemClock;

import com.torbedor.read.R;

/**
 * Shows the seconds left and re-enables the button once under one second remains.
 */
class CountdownUpdater implements Runnable {

    final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long dl = task.owner.dialog.sendDeadline - SystemClock.uptimeMillis();
        // Below 1000 ms, dl/1000 would show "0s", so the button is restored instead.
        if (dl < 1000) {
            task.owner.dialog.sendCodeButton.setEnabled(true);
            task.owner.dialog.sendCodeButton.setText(R.string.bind_phone_get_verify_code);
            if (task.owner.dialog.countdownTimer != null) {
                task.owner.dialog.countdownTimer.cancel();
            }
        } else {
            // Integer division rounds down, e.g. 59999 ms shows "59s".
            task.owner.dialog.sendCodeButton.setText((dl/1000) + "s");
        }
    }
}
