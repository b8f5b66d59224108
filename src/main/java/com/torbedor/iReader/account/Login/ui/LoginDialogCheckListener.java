/*
 * Handles a choice in the login dialog. It always dismisses that dialog, then opens the account
 * hint dialog when obj is Boolean true and the phone-code login otherwise. obj must be a non-null
 * Boolean, because it is cast and unboxed.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class LoginDialogCheckListener implements Listener_CompoundChange {
    final LoginDialogActivity activity;

    LoginDialogCheckListener(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence describe, int resId, Object obj) {
        this.activity.loginDialog.dismiss();
        if (((Boolean) obj).booleanValue()) {
            this.activity.showAccountHintDialog();
        } else {
            this.activity.showPhoneCodeLogin();
        }
    }
}
