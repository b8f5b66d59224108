/*
 * Submits a Phone login with the phone and password text as typed, calling loginListener only when
 * one is set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.account.LoginType;

class LoginPhoneSubmitClickListener implements View.OnClickListener {
    final LoginViewPhone loginView;

    LoginPhoneSubmitClickListener(LoginViewPhone loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.loginListener != null) {
            this.loginView.loginListener.onLogin(LoginType.Phone, this.loginView.phoneEdit.getText().toString(), this.loginView.passwordEdit.getText().toString());
        }
    }
}
