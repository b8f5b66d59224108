/*
 * Runs on the owner fragment the result of an account-exists check: an existing account shows the
 * "account exists" tip, otherwise the fragment moves to its next step.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AccountExistsRunnable implements Runnable {

    final LoginMailRegFragment owner;
    final boolean exists;

    AccountExistsRunnable(LoginMailRegFragment fragment, boolean exists) {
        owner = fragment;
        this.exists = exists;
    }

    @Override
    public void run() {
        if (exists) {
            owner.showTip(APP.getString(R.string.login_mail_account_exist));
        } else {
            owner.goToNextStep();
        }
    }
}
