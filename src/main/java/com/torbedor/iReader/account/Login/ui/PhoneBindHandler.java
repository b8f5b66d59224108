/*
 * Routes the phone-code login dialog's events back to LoginDialogActivity. Success, close and back
 * each dismiss phoneCodeHelper first. Then success posts FinishActivityTask after 300 ms, close
 * finishes the activity at once, and back reopens the login dialog. A phone click only records a
 * gaEvent.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.LoginDialog;

class PhoneBindHandler implements LoginDialog.DialogListener {
    final LoginDialogActivity activity;

    PhoneBindHandler(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.phoneCodeHelper.dismiss();
        this.activity.getHandler().postDelayed(new FinishActivityTask(this), 300);
    }

    @Override
    public void onClose() {
        this.activity.phoneCodeHelper.dismiss();
        this.activity.finish();
    }

    @Override
    public void onPhoneClick() {
        BEvent.gaEvent("LoginActivity", "button_press", "click-Phone", null);
    }

    @Override
    public void onBack() {
        this.activity.phoneCodeHelper.dismiss();
        this.activity.showLoginDialog();
    }
}
