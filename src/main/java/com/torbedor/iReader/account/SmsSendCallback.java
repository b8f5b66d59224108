/*
 * Reacts to the SMS send result: code 1 starts polling on a new thread, code 0 fails the login
 * only when a listener is set, and other codes are ignored.
 */
package com.torbedor.iReader.account;

import app.host.SmsSender;

class SmsSendCallback implements SmsSender.SmsCallback {

    final SmsLoginManager outer;

    SmsSendCallback(SmsLoginManager outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 0 && outer.listener != null) {
            outer.onLoginFailed(SmsLoginManager.ERROR_FAILED);
        } else if (code == 1) {
            new Thread(new SmsRetryTask(this)).start();
        }
    }
}
