/*
 * Back-key handler for the login dialog. On back, while the activity is not paused and the dialog
 * is showing, it dismisses the dialog and finishes the activity 300 ms later through
 * FinishDialogTask, consuming the key.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginDialogKeyListener implements DialogInterface.OnKeyListener {
    final LoginDialogActivity activity;

    LoginDialogKeyListener(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.activity.isPaused && this.activity.loginDialog != null && this.activity.loginDialog.isShowing()) {
            // Ignore a back press that arrives right after the hint dialog handled one
            if (this.activity.lastClickTime + 100 > event.getEventTime()) {
                // Consumed with no action. With lastClickTime 5000, an event at 5080 is inside
                // 5000 + 100 and is swallowed, but one at 5100 is not.
                return true;
            }
            this.activity.loginDialog.dismiss();
            this.activity.getHandler().postDelayed(new FinishDialogTask(this), 300);
            return true;
        }
        // Other keys, or back while the dialog is hidden or the activity paused, are left to
        // default handling.
        return false;
    }
}
