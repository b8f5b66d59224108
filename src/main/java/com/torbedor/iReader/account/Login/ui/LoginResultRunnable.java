/*
 * Applies a mail login outcome on the thread it is posted to. On success it sends the login exit
 * broadcast, which finishes the page, then refreshes the navigation config and logs a success
 * event. On failure it shows the error text mapped from the code in the fragment's tip and logs a
 * failure event tagged with that code.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.task.NavConfigMgr;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class LoginResultRunnable implements Runnable {
    final MailLoginCallback owner;
    final boolean success;
    final int errorCode;

    LoginResultRunnable(MailLoginCallback owner, boolean success, int errorCode) {
        this.owner = owner;
        this.success = success;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (success) {
            owner.fragment.sendLoginExitBroadcast();
            NavConfigMgr.getInstance().fetchNavConfig();
            BEvent.gaEvent("LoginMailActivity", "login-mail-succ", null, null);
        } else {
            String errorMsg = ThirdPartyLogin.getLoginErrorMessage(null, errorCode);
            // A code with no mapped message falls back to a generic login error string.
            if (TextUtils.isEmpty(errorMsg)) {
                owner.fragment.showTipRes(R.string.login_errno_30002);
            } else {
                owner.fragment.showTip(errorMsg);
            }
            BEvent.gaEvent("LoginMailActivity", "login-mail-fail", "error" + errorCode, null);
        }
    }
}
