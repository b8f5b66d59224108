/*
 * Shows the SMS code send error, then clears the activity's sending state. A null or empty message
 * falls back to the generic send-error string.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 短信验证码发送错误的 Runnable。
 */
class SendCodeErrorRunnable implements Runnable {

    final SendCodeCallback callback;
    final String msg;

    SendCodeErrorRunnable(SendCodeCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(msg)) {
            APP.showToast(R.string.verify_code_send_error);
        } else {
            APP.showToast(msg);
        }
        callback.activity.setSendingState(false);
    }
}
