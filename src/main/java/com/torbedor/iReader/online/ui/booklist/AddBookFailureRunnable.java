/*
 * Runs on the main thread after a failed add. A 31206 result closes the dialog and shows the
 * repeated-book toast; any other code keeps the dialog open and shows the message that came back
 * with the error.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AddBookFailureRunnable implements Runnable {
    final AddBookCallback parent;
    final int resultCode;
    final String message;

    AddBookFailureRunnable(AddBookCallback parent, int result, String msg) {
        this.parent = parent;
        this.resultCode = result;
        this.message = msg;
    }

    @Override
    public void run() {
        // 31206: the book is already in the chosen list
        if (31206 == this.resultCode) {
            this.parent.parent.dialog.dismiss();
            APP.showToast(R.string.book_list__general__add_book_repetition_toast);
        } else {
            APP.showToast(this.message);
        }

        // This runs for every failure code, not only 31206, so the dialog's callback hears
        // onDuplicateName whenever an add fails. It is skipped when the dialog was built with a
        // null callback.
        if (this.parent.parent.dialog.callback != null) {
            this.parent.parent.dialog.callback.onDuplicateName();
        }
    }
}
