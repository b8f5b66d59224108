/*
 * Click handler for the TorbedorId login view. It reads idEdit and passwordEdit at click time and
 * skips the call while loginListener is null.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.account.LoginType;

/**
 * Submits a TorbedorId login with the id and password exactly as typed.
 */
class LoginTorbedorIdSubmitListener implements View.OnClickListener {
    final LoginViewTorbedorId loginView;

    LoginTorbedorIdSubmitListener(LoginViewTorbedorId loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.loginListener != null) {
            this.loginView.loginListener.onLogin(LoginType.TorbedorId, this.loginView.idEdit.getText().toString(), this.loginView.passwordEdit.getText().toString());
        }
    }
}
