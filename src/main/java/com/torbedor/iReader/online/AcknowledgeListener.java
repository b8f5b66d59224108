/*
 * Receives the result of consuming a finished purchase and turns it into the helper's final
 * outcome. A successful consume becomes SUCCESS, which makes VipChargeHelper post a VIP-changed
 * event, and any other result becomes CONSUM_FAIL.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

import app.fee.RechargeManager;

class AcknowledgeListener implements IabHelper.OnConsumeFinishedListener {

    final VipChargeHelper owner;

    AcknowledgeListener(VipChargeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            owner.dispatchResult(RechargeManager.PayStatus.SUCCESS, purchase);
        } else {
            owner.dispatchResult(RechargeManager.PayStatus.CONSUM_FAIL, purchase);
        }
    }
}
