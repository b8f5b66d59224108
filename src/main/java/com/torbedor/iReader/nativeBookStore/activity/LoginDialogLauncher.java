/*
 * Runnable posted to the UI thread when the sign reply carries code 7; it opens the login dialog
 * activity, then finishes the sign screen.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;

import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;

class LoginDialogLauncher implements Runnable {
    final SignResponseListener parent;

    LoginDialogLauncher(SignResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.sign, LoginDialogActivity.class);
        parent.sign.startActivity(intent);
        parent.sign.finish();
    }
}
