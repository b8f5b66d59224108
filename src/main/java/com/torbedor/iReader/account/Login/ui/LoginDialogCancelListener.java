/*
 * Finishes LoginDialogActivity when the user touches outside the dialog this listener is attached
 * to, which ends the whole login flow rather than only closing the dialog.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

class LoginDialogCancelListener implements ZyBaseDialog.OnOutsideTouchListener {
    final LoginDialogActivity activity;

    LoginDialogCancelListener(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public void onOutsideTouch() {
        this.activity.finish();
    }
}
