/*
 * On any click, hides the error view and, when a listener is set, submits the text of oldPwdEdit
 * as its single string.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class ChangePwdByPhoneClickListener implements View.OnClickListener {
    final LoginViewChangePWDByPhone loginView;

    ChangePwdByPhoneClickListener(LoginViewChangePWDByPhone loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        this.loginView.errorMsgView.setVisibility(8);
        if (this.loginView.listener != null) {
            this.loginView.listener.onSubmit(this.loginView.oldPwdEdit.getText().toString());
        }
    }
}
