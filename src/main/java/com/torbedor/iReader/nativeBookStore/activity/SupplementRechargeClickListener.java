/*
 * Recharge button of the supplementary-sign dialog. It logs the choice, opens the charge flow with
 * the query string ?from=sign through ChargeLauncher, and then logs a second sign_operation event.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;

import app.bookstore.util.ChargeLauncher;

class SupplementRechargeClickListener implements View.OnClickListener {
    final SignSupplementClickListener supplement;

    SupplementRechargeClickListener(SignSupplementClickListener supplement) {
        this.supplement = supplement;
    }

    @Override
    public void onClick(View v) {
        BEvent.gaEvent("signpage", "supply", "charge", null);
        ChargeLauncher.launchCharge(supplement.sign, "?from=sign");
        BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_supplement_recharge"));
    }
}
