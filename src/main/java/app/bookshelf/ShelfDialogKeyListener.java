/*
 * Lets the back key close the delete dialog, which is not cancelable by the platform.
 */
package app.bookshelf;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

class ShelfDialogKeyListener implements DialogInterface.OnKeyListener {
    final ShelfDeleteDialogRunnable keyOwner;
    final ButtonDialog dialog;

    ShelfDialogKeyListener(ShelfDeleteDialogRunnable keyOwner, ButtonDialog dialog) {
        this.keyOwner = keyOwner;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
        // Returns true only when back actually dismissed a showing dialog. Any other key, or back
        // on a hidden dialog, returns false so normal key handling continues.
        if (arg1 == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }
}
