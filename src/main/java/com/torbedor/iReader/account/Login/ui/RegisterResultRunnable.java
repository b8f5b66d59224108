/*
 * Handles a registration result on the fragment: error code 0 moves to the next step, and any
 * other code shows a tip.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import login.thirdparty.ThirdPartyLogin;

class RegisterResultRunnable implements Runnable {
    final LoginMailRegFragment owner;
    final int errorCode;

    RegisterResultRunnable(LoginMailRegFragment fragment, int errorCode) {
        owner = fragment;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (errorCode == 0) {
            owner.goToNextStep();
        } else {
            String tip = ThirdPartyLogin.getLoginErrorMessage(null, errorCode);
            // With no mapped message, the code is formatted into the generic unknown-error text;
            // e.g. code 5 appears in the tip.
            if (TextUtils.isEmpty(tip)) {
                tip = String.format(APP.getString(R.string.login_mail_unknow_error), errorCode);
            }
            owner.showTip(tip);
        }
    }
}
