/*
 * Handles an activation result outside login mode on the UI thread. Success opens the bind status
 * screen with the mail account; failure shows the mapped error tip, or the request-failed tip when
 * none exists.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.TextUtils;

import login.thirdparty.ThirdPartyLogin;

class ActiveResultNavRunnable implements Runnable {
    final MailRegCodeFragment owner;
    final boolean success;
    final int errorCode;
    ActiveResultNavRunnable(MailRegCodeFragment fragment, boolean success, int errorCode) {
        this.owner = fragment;
        this.success = success;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (this.success) {
            Bundle bundle = new Bundle();
            bundle.putString("mailAccount", this.owner.mailAccount);
            this.owner.switchFragment(BindMailStatusFragment.newInstance(), bundle);
            return;
        }
        String msg = ThirdPartyLogin.getLoginErrorMessage(null, this.errorCode);
        if (TextUtils.isEmpty(msg)) {
            this.owner.onRequestFailed();
        } else {
            this.owner.showTip(msg);
        }
        // Runs on every failure path, so the third failure in a row shows the already-sent tip.
        this.owner.onCodeSent();
    }
}
