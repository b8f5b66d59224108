/*
 * Shows the voice-code send-failure toast and clears the activity's sending state;
 * SendCodeCallback queues it on the UI thread for action 1.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 语音验证码发送失败的 Runnable。
 */
class VoiceSendFailRunnable implements Runnable {

    final SendCodeCallback callback;

    VoiceSendFailRunnable(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        APP.showToast(R.string.login_voice_send_fail);
        callback.activity.setSendingState(false);
    }
}
