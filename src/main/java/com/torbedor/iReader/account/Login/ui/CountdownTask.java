/*
 * Timer tick for the code countdown; it runs on the timer thread, so it hands each UI update to
 * the activity's UI thread.
 */
package com.torbedor.iReader.account.Login.ui;

import java.util.TimerTask;

/**
 * 验证码发送倒计时任务
 *
 */
class CountdownTask extends TimerTask {

    final LoginActivity activity;

    CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownUpdateRunnable(this));
    }
}
