/*
 * Runs on the looper of the thread that built it: message 100 reports SMS login success to the
 * owner, and message 200 reports failure with arg1 as the error code.
 */
package com.torbedor.iReader.account;

import android.os.Handler;
import android.os.Message;

class SmsHandler extends Handler {

    final SmsLoginManager owner;

    SmsHandler(SmsLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                owner.onLoginSucceeded();
                break;
            case 200:
                owner.onLoginFailed(msg.arg1);
                break;
        }
    }
}
