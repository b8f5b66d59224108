/*
 * Disables the activity's voice-code text control when run; since it changes a view, it must run
 * on the UI thread.
 */
package com.torbedor.iReader.account.Login.ui;

/**
 * 禁用语音验证码控件的 Runnable。
 */
class DisableButtonRunnable implements Runnable {

    final LoginActivity activity;

    DisableButtonRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.voiceText.setEnabled(false);
    }
}
