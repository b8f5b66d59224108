/*
 * When the dialog is dismissed, clears the fragment's isRefreshing flag, which makes a running
 * ClassifyRunnable loop stop after its current book.
 */
package app.bookshelf;

import android.content.DialogInterface;

class DialogDismissHandler implements DialogInterface.OnDismissListener {
    final BookShelfFragment owner;

    DialogDismissHandler(BookShelfFragment o) {
        this.owner = o;
    }

    public void onDismiss(DialogInterface dialog) {
        this.owner.isRefreshing = false;
    }
}
