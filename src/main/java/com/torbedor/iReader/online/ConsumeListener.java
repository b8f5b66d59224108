/*
 * Turns the Google Play consume result into the owner's result dispatch: success becomes SUCCESS,
 * any failure becomes CONSUM_FAIL, and the purchase is passed along either way.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

/**
 * Google IAB consume callback. Called after consume result is received.
 */
class ConsumeListener implements IabHelper.OnConsumeFinishedListener {

    final VipFeeHelper owner;

    ConsumeListener(VipFeeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            owner.dispatchResult(BillingManager.ResultCode.SUCCESS, purchase);
        } else {
            owner.dispatchResult(BillingManager.ResultCode.CONSUM_FAIL, purchase);
        }
    }
}
