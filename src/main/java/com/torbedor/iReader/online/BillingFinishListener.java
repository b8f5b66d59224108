/*
 * Handles the end of the store purchase flow for VipChargeHelper. A successful purchase goes to
 * reportPurchase so the server is notified. A failure with response code 7 starts an inventory
 * query for BillingManager's current product id through the helper's ConsumeFinishListener, which
 * reports any purchase it finds. Every other failure is dispatched as PAY_FAIL with whatever
 * purchase info arrived.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import app.fee.RechargeManager;

class BillingFinishListener implements IabHelper.OnIabPurchaseFinishedListener {

    final VipChargeHelper owner;

    BillingFinishListener(VipChargeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        LOG.I(VipChargeHelper.TAG, "billing finish result:" + result + ", purchase: " + info);

        int response = result.getResponse();
        if (result.isFailure()) {
            if (response == 7) { // 查询库存后重新上报
                ArrayList<String> itemIds = new ArrayList<String>();
                itemIds.add(BillingManager.getInstance().getProductId());
                BillingManager.getInstance().queryInventory(true, itemIds, owner.consumeListener);
            } else {
                owner.dispatchResult(RechargeManager.PayStatus.PAY_FAIL, info);
            }
        } else {
            LOG.I(VipChargeHelper.TAG, "buy success.");
            owner.reportPurchase(info);
        }
    }
}
