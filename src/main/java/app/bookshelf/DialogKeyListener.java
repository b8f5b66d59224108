/*
 * Handles keys for a ButtonDialog: a back press while it is showing dismisses it and consumes the
 * event, and any other key is left unhandled.
 */
package app.bookshelf;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final BookShelfFragment host;
    final ButtonDialog dialog;

    DialogKeyListener(BookShelfFragment host, ButtonDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // A missing or closed dialog returns false, so normal back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

}
