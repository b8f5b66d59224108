/*
 * Close button handler for the sign-in gift dialog. It logs an analytics close event and then
 * dismisses the dialog.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class SignCloseClickListener implements View.OnClickListener {
    final ActivitySign sign;

    SignCloseClickListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onClick(View v) {
        BEvent.gaEvent("signpage", "flop", "close", null);
        sign.giftDialog.dismiss();
    }
}
