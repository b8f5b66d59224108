/*
 * Turns verification-code send events into work on the login activity. A send start marks the
 * activity as sending. A failure with action 1 (voice) or 0 shows a toast and clears that state on
 * the UI thread; the message for action 0 is looked up from the error code. Any other outcome
 * starts the countdown for the given wait.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.CodeCallback;

import login.thirdparty.ThirdPartyLogin;

/**
 * 验证码发送回调。
 * <p>
 * 处理验证码发送的结果：失败时提示，否则开始倒计时。
 * </p>
 *
 */
class SendCodeCallback implements CodeCallback {

    final LoginActivity activity;

    SendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendStart(int sendCodeAction) {
        activity.runOnUiThread(new EnableSendCodeRunnable(
                this));
    }

    @Override
    public void onResult(boolean success, int errCode, int sendCodeAction,
                             int waitingTimeSeconds) {
        if (!success) {
            // 1: 语音验证码
            if (sendCodeAction == 1) {
                activity.runOnUiThread(new VoiceSendFailRunnable(
                        this));
                return;
            }

            if (sendCodeAction == 0) {
                String msg = ThirdPartyLogin.getLoginErrorMessage(
                        activity.timeoutHelper, errCode);
                activity.runOnUiThread(new SendCodeErrorRunnable(this,
                        msg));
                return;
            }
        }

        // Reached on success and also on a failure whose action is neither 0 nor 1; unlike the
        // failure paths, this call is not wrapped in runOnUiThread.
        activity.startCountdown(waitingTimeSeconds);
    }
}
