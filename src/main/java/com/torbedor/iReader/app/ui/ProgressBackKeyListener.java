/*
 * Key listener for the progress dialog. When its manager is cancelable, a back key press cancels
 * the dialog and consumes the event; other keys, key releases, or a non-cancelable manager return
 * false.
 */
package com.torbedor.iReader.app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressBackKeyListener implements DialogInterface.OnKeyListener {

    final ProgressDialogManager owner;

    ProgressBackKeyListener(ProgressDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (owner.cancelable && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.dialog.cancel();
            return true;
        }
        return false;
    }
}
