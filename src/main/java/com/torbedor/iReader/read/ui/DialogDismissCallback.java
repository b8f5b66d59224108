/*
 * Dismisses the delete-book dialog when the user touches outside it, taking the place of the
 * outside-cancel that DeleteBookDialogTask turns off. A null or already closed dialog is left
 * alone.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

class DialogDismissCallback implements ZyBaseDialog.OnOutsideTouchListener {
    final DeleteBookDialogTask owner;
    final ButtonDialog dialog;

    DialogDismissCallback(DeleteBookDialogTask task, ButtonDialog buttonDialog) {
        this.owner = task;
        this.dialog = buttonDialog;
    }

    @Override
    public void onOutsideTouch() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
