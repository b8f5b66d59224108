/*
 * Back-key handler for the account hint dialog. It records the time of every key event, and on
 * back, while the activity is not paused and the hint dialog is showing, replaces that dialog with
 * the login dialog.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginDialogBackKeyListener implements DialogInterface.OnKeyListener {
    final LoginDialogActivity activity;

    LoginDialogBackKeyListener(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Stamped for every key, before the checks, so LoginDialogKeyListener can ignore a back
        // press that comes within 100 ms of this one.
        this.activity.lastClickTime = event.getEventTime();
        if (keyCode != KeyEvent.KEYCODE_BACK || this.activity.isPaused || this.activity.accountHintDialog == null || !this.activity.accountHintDialog.isShowing()) {
            return false;
        }
        this.activity.accountHintDialog.dismiss();
        this.activity.showLoginDialog();
        return true;
    }
}
