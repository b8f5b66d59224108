/*
 * Shared click handler for the password-change view. The submit button sends the old and new
 * passwords to its listener, and the phone-route view sends action 1; other views are ignored.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class ChangePwdByPasswordClickListener implements View.OnClickListener {
    final LoginViewChangePWDByPassword loginView;

    ChangePwdByPasswordClickListener(LoginViewChangePWDByPassword loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(this.loginView.submitButton)) {
            // Any earlier error text is hidden before each new submit.
            this.loginView.errorMsgView.setVisibility(8);
            if (this.loginView.listener != null) {
                this.loginView.listener.onSubmit(this.loginView.oldPwdEdit.getText().toString(), this.loginView.newPwdEdit.getText().toString());
            }
        } else if (view.equals(this.loginView.pwdByPhoneView) && this.loginView.changePwdClickListener != null) {
            this.loginView.changePwdClickListener.onAction(1);
        }
    }
}
