/*
 * The back key, when the book detail page is on top and its forbid dialog is showing, dismisses
 * the dialog and calls goBack5, consuming the event; any other key passes through.
 */
package app.bookstore.category;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final BookDetailFragment page;

    DialogBackKeyListener(BookDetailFragment page) {
        this.page = page;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && page.isTopFragment() && page.krForbidDialog.isShowing()) {
            page.krForbidDialog.dismiss();
            page.goBack5();
            return true;
        }
        return false;
    }
}
