/*
 * Opens LoginActivity for a result with request code 28672. MessageCenterActivity.onActivityResult
 * checks that code to reload the current tab after a successful login, or to close itself
 * otherwise.
 */
package com.torbedor.iReader.messageCenter;

import android.content.Intent;

import com.torbedor.iReader.account.Login.ui.LoginActivity;

class StartLoginRunnable implements Runnable {

    final MessageCenterActivity messageCenterActivity;

    StartLoginRunnable(MessageCenterActivity messageCenterActivity) {
        this.messageCenterActivity = messageCenterActivity;
    }

    @Override
    public void run() {
        Intent it = new Intent(messageCenterActivity, LoginActivity.class);
        messageCenterActivity.startActivityForResult(it, 28672);
    }
}
