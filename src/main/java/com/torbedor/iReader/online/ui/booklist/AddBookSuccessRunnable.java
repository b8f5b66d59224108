/*
 * Runs on the main thread after a successful add: it dismisses the dialog, shows the success toast
 * and, when the dialog has a callback, passes it the list id that AddBookCallback stored as
 * position.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AddBookSuccessRunnable implements Runnable {
    final AddBookCallback callback;

    AddBookSuccessRunnable(AddBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.parent.dialog.dismiss();
        APP.showToast(R.string.book_list__general__add_book_success_toast);
        if (this.callback.parent.dialog.callback != null) {
            this.callback.parent.dialog.callback.onCreated(this.callback.position);
        }
    }
}
