/*
 * Runs on each countdown tick to show the remaining seconds on the get-code button, and re-enables
 * the button and stops the timer once less than one second is left.
 */
package com.torbedor.iReader.account;

import android.os.SystemClock;

import com.torbedor.read.R;

class CountdownUpdater implements Runnable {

    final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // dialog.timestamp is an uptime deadline. With 4500 ms left, dl/1000 shows "4s"; at 800 ms
        // the branch below resets the button.
        long dl = task.owner.dialog.timestamp - SystemClock.uptimeMillis();
        if (dl < 1000) {
            task.owner.dialog.getCodeButton.setEnabled(true);
            task.owner.dialog.getCodeButton.setText(R.string.bind_phone_get_verify_code);
            if (task.owner.dialog.timer != null) {
                task.owner.dialog.timer.cancel();
            }
        } else {
            task.owner.dialog.getCodeButton.setText((dl/1000) + "s");
        }
    }
}
