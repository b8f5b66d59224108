/*
 * Handles a failed create request on the main looper. It first clears submitting so the user can
 * submit again. For error codes 31213 through 31220 it shows the message in the prompt view and
 * calls onDuplicateName. Any other code shows the message as a toast.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.app.APP;

class CreateFailRunnable implements Runnable {
    final CreateBookListCallback2 callback;
    final int code;
    final String message;

    CreateFailRunnable(CreateBookListCallback2 callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.listener.dialog.submitting = false;

        // The range is inclusive: 31213 and 31220 take the prompt path, while 31212 and 31221 fall
        // through to the toast.
        if (code >= 31213 && code <= 31220) {
            callback.listener.dialog.promptView.setVisibility(View.VISIBLE);
            callback.listener.dialog.promptView.setText(message);

            if (callback.listener.dialog.callback != null) {
                callback.listener.dialog.callback.onDuplicateName();
            }
            return;
        }

        APP.showToast(message);
    }
}
