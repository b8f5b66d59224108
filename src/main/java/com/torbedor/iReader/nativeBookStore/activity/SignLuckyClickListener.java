/*
 * Click handler that opens the book store from the sign-in screen. It records the action in two
 * analytics channels: a Umeng event with an operation parameter, and a GA event.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;

class SignLuckyClickListener implements View.OnClickListener {
    final ActivitySign sign;

    SignLuckyClickListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onClick(View v) {
        sign.openBookStore();
        BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_lucky_bookstore"));
        BEvent.gaEvent("signpage", "flop", "gotostore", null);
    }
}
