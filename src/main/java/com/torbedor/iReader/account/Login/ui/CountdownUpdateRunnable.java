/*
 * Per-tick countdown update, run on the UI thread: reads the activity's send time, relabels the
 * get-code button, and ends the countdown once under a second remains.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.SystemClock;

import com.torbedor.read.R;

/**
 * 验证码发送倒计时 UI 更新 Runnable。
 */
class CountdownUpdateRunnable implements Runnable {

    final CountdownTask task;

    CountdownUpdateRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long timePass = task.activity.lastSendTime - SystemClock.uptimeMillis();
        if (timePass < 1000) {
            task.activity.getCodeBtn.setText(R.string.get_verify_code);
            task.activity.setSendingState(false);
            if (task.activity.countdownTimer != null) {
                task.activity.countdownTimer.cancel();
            }
        } else {
            // Integer division drops the fraction, so 5400 ms left shows "5s"; below 1000 ms the
            // branch above resets the button instead.
            task.activity.getCodeBtn.setText(timePass / 1000 + "s");
        }
    }
}
