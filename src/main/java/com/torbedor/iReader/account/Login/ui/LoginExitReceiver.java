/*
 * Broadcast receiver that closes the login activity when the LoginActivity exit action arrives. It
 * finishes with the loginStatus extra, which is false when absent. On success it sends the same
 * mail-login gaEvent that BindCompleteTask sends for "email", choosing "first-login" or
 * "button_press" by whether SelectBookActivity is current.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.ui.activity.SelectBook.SelectBookActivity;

class LoginExitReceiver extends BroadcastReceiver {
    final LoginBaseActivity activity;

    LoginExitReceiver(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if ("com.torbedor.iReader.account.LoginActivity.exit".equals(intent.getAction())) {
            boolean loginStatus = intent.getBooleanExtra("loginStatus", false);
            this.activity.finishWithResult(loginStatus);
            if (loginStatus) {
                if (APP.getCurrActivity() instanceof SelectBookActivity) {
                    BEvent.gaEvent("LoginActivity", "first-login", "click1-Maildone", null);
                } else {
                    BEvent.gaEvent("LoginActivity", "button_press", "click_maildone", null);
                }

            }
        }
    }
}
