/*
 * Closes the delete dialog when the user touches outside it, because that dialog turns off the
 * platform's cancel-on-touch-outside. Nothing happens if the dialog is already gone.
 */
package app.bookshelf;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

class ShelfDialogDismissListener implements ZyBaseDialog.OnOutsideTouchListener {
    final ShelfDeleteDialogRunnable owner;
    final ButtonDialog dialog;

    ShelfDialogDismissListener(ShelfDeleteDialogRunnable owner, ButtonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onOutsideTouch() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
