package com.torbedor.iReader.app;

import android.text.TextUtils;

/**
 * Runs on the main thread when the user's book lists could not be fetched: the progress dialog
 * goes and the server's message (or the network error) is shown.
 */
final class BookSelectListener implements Runnable {
    final BookListLoadCallback owner;
    final String message;

    BookSelectListener(BookListLoadCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
        if (TextUtils.isEmpty(message)) {
            APP.showNetErrorToast();
        } else {
            APP.showToast(message);
        }
    }
}
