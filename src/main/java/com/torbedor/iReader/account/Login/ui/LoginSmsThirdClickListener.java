/*
 * Forwards a click to the SMS view listener's third-button callback; nothing happens while no
 * listener is set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class LoginSmsThirdClickListener implements View.OnClickListener {
    final LoginViewSMS loginView;

    LoginSmsThirdClickListener(LoginViewSMS loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.listener != null) {
            this.loginView.listener.onThirdButtonClick();
        }
    }
}
