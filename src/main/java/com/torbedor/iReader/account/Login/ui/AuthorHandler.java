/*
 * Handler that marks step 1 of AuthorActivity done when a message with what 196608 arrives; it
 * ignores all other messages.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Handler;
import android.os.Message;

class AuthorHandler extends Handler {
    final AuthorActivity activity;

    AuthorHandler(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 196608) {
            AuthorActivity.markStepDone(this.activity, 1);
        }
    }
}
