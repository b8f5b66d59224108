/*
 * Asks the listener to resend by phone when phoneResendLayout was clicked, and by sms for any
 * other view.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class LoginResendClickListener implements View.OnClickListener {
    final LoginViewResend loginView;

    LoginResendClickListener(LoginViewResend loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        this.loginView.listener.onResend(view == this.loginView.phoneResendLayout ? ResendListener.ResendType.phone : ResendListener.ResendType.sms);
    }
}
