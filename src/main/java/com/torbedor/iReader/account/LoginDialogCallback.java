/*
 * Turns a touch outside LoginDialog into a call to its listener's onClose; with no listener set,
 * the touch has no effect here.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

class LoginDialogCallback implements ZyBaseDialog.OnOutsideTouchListener {

    final LoginDialog dialog;

    LoginDialogCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOutsideTouch() {
        if (dialog.dialogListener != null) {
            dialog.dialogListener.onClose();
        }
    }
}
