/*
 * Click handler for one charge option. It starts a billing request for that option's fee ID,
 * tagged with the activity's order source, and then logs an analytics event that carries the same
 * fee ID.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.online.BillingManager;

class ChargeClickListener2 implements View.OnClickListener {
    final ActivityCharge charge;
    final ChargeBean bean;

    ChargeClickListener2(ActivityCharge charge, ChargeBean bean) {
        this.charge = charge;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BillingManager.requestChargeInfo(bean.mFeeID, charge.orderFrom);
        BEvent.gaEvent("chargepage", "charge", bean.mFeeID, null);
    }
}
