/*
 * Closes the delete-book dialog on the back key, replacing the cancel behavior that
 * DeleteBookDialogTask turns off. It returns true only when it dismissed a showing dialog;
 * otherwise it returns false so normal handling continues.
 */
package com.torbedor.iReader.read.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final DeleteBookDialogTask owner;
    final ButtonDialog dialog;

    DialogKeyListener(DeleteBookDialogTask task, ButtonDialog buttonDialog) {
        this.owner = task;
        this.dialog = buttonDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back arrives as a down event and then an up event; the first dismisses the dialog, and
        // the second finds it gone and returns false.
        if (i != KeyEvent.KEYCODE_BACK || this.dialog == null || !this.dialog.isShowing()) {
            return false;
        }
        this.dialog.dismiss();
        return true;
    }
}
