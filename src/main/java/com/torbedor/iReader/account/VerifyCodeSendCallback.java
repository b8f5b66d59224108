/*
 * Reacts to the result of sending a phone verification code. On success it sets the dialog's
 * countdown deadline from the ttl and replaces any running timer with a daemon Timer that ticks
 * every second through CountdownTask. It also disables the get-code button until CountdownUpdater
 * re-enables it. On failure it shows either a looked-up error message or a generic one.
 */
package com.torbedor.iReader.account;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

import java.util.Timer;

class VerifyCodeSendCallback implements CodeCallback {

    final LoginDialog dialog;

    VerifyCodeSendCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSendStart(int type) {
        APP.showToast(R.string.login_tip_phone_pcode_sending);
    }

    @Override
    public void onResult(boolean success, int error, int code, int ttl) {
        if (success) {
            APP.showToast(R.string.login_verify_code_send_ok);
            // ttl is in seconds: a ttl of 60 puts the deadline 60000 ms past the current uptime,
            // which CountdownUpdater compares against.
            dialog.timestamp = SystemClock.uptimeMillis() + ttl * 1000;
            if (dialog.timer != null) {
                dialog.timer.cancel();
            }
            // A daemon timer does not keep the process alive; with a delay of 0 the first tick
            // runs immediately.
            dialog.timer = new Timer(true);
            dialog.timer.schedule(new CountdownTask(this), 0, 1000);
            dialog.getCodeButton.setEnabled(false);
        } else {
            String msg = ThirdPartyLogin.getLoginErrorMessage(null, error);
            if (TextUtils.isEmpty(msg)) {
                // When no message is mapped, the raw error number is appended to the generic
                // failure text.
                APP.showToast(APP.getString(R.string.login_tip_phone_sendpcode_msg_fail) + error);
            } else {
                APP.showToast(msg);
            }
        }
    }
}
