/*
 * Click handler that switches LoginActivity to its main login view, whichever view was clicked.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class LoginActivityClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.switchToMainLogin();
    }
}
