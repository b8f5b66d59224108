/*
 * Handles a login-mode activation result on the UI thread: success ends the login flow by
 * broadcasting exit and refreshing the nav config, failure shows the mapped message or the
 * request-failed tip.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.task.NavConfigMgr;

import login.thirdparty.ThirdPartyLogin;

class ActiveResultRunnable implements Runnable {
    final MailRegCodeFragment owner;
    final boolean success;
    final int errorCode;
    ActiveResultRunnable(MailRegCodeFragment fragment, boolean success, int errorCode) {
        this.owner = fragment;
        this.success = success;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (success) {
            owner.sendLoginExitBroadcast();
            NavConfigMgr.getInstance().fetchNavConfig();
        } else {
            String msg = ThirdPartyLogin.getLoginErrorMessage(null, errorCode);
            if (TextUtils.isEmpty(msg)) {
                owner.onRequestFailed();
            } else {
                owner.showTip(msg);
            }
            // Each failure bumps sentCount; the fragment shows its sent tip only when the count
            // reaches exactly 3.
            owner.onCodeSent();
        }
    }
}
