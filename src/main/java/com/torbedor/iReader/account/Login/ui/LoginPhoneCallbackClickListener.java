/*
 * Click handler that sends action 0 to the phone login view's change-password listener when one is
 * set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class LoginPhoneCallbackClickListener implements View.OnClickListener {
    final LoginViewPhone loginView;

    LoginPhoneCallbackClickListener(LoginViewPhone loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (this.loginView.changePwdListener != null) {
            this.loginView.changePwdListener.onAction(0);
        }
    }
}
