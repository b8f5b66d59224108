/*
 * Dismiss handler for a sign-in screen dialog. It hides the app-wide progress dialog, so no
 * spinner is left showing once the dialog closes.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.DialogInterface;

import com.torbedor.iReader.app.APP;

class SignDismissListener implements DialogInterface.OnDismissListener {
    final ActivitySign sign;

    SignDismissListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        APP.hideProgressDialog();
    }
}
