/*
 * Receives the charge helper's purchase outcome for the VIP home page. A result state of 0 hands
 * the purchase to the fragment's presenter; any other state shows a purchase-failed toast.
 */
package com.torbedor.iReader.account.vip;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.VipChargeHelper;
import com.torbedor.read.R;

class BuyResultCallback implements VipChargeHelper.ChargeCallback {
    final VipHomeFragment fragment;

    BuyResultCallback(VipHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultState, Purchase product) {
        if (resultState == 0) {
            fragment.presenter.handlePurchaseResult(product);
        } else {
            APP.showToast(R.string.vip_buy_fail);
        }
    }
}
