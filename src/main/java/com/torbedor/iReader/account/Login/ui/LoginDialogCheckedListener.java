/*
 * Handles a choice in the account hint dialog. Only Boolean true dismisses it and reopens the
 * login dialog; false leaves the hint dialog showing. obj must be a non-null Boolean, because it
 * is cast and unboxed.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class LoginDialogCheckedListener implements Listener_CompoundChange {
    final LoginDialogActivity activity;

    LoginDialogCheckedListener(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence describe, int resId, Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.activity.accountHintDialog.dismiss();
            this.activity.showLoginDialog();
        }
    }
}
