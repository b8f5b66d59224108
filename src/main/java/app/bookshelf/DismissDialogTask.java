/*
 * Dismisses the fragment's alertDialog only if it exists and is showing, then clears the reference
 * in every case, including when nothing was shown.
 */
package app.bookshelf;

class DismissDialogTask implements Runnable {
    final BookShelfFragment owner;

    DismissDialogTask(BookShelfFragment o) {
        this.owner = o;
    }

    public void run() {
        if ((this.owner.alertDialog != null) && (this.owner.alertDialog.isShowing())) {
            this.owner.alertDialog.dismiss();
        }
        this.owner.alertDialog = null;
    }
}
