/*
 * Forwards a click to the TorbedorId view's forget listener, and does nothing when that listener
 * is not set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class LoginTorbedorIdClickListener implements View.OnClickListener {
    final LoginViewTorbedorId loginView;

    LoginTorbedorIdClickListener(LoginViewTorbedorId loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.forgetListener != null) {
            this.loginView.forgetListener.onClick();
        }
    }
}
