/*
 * Routes the Back key to the dialog listener's onBack and consumes it. With no listener, or for
 * any other key, it returns false so the default dialog handling applies.
 */
package com.torbedor.iReader.account;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginKeyListener implements DialogInterface.OnKeyListener {

    final LoginDialog dialog;

    LoginKeyListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.dialog.dialogListener != null) {
                this.dialog.dialogListener.onBack();
                return true;
            }
        }
        return false;
    }
}
