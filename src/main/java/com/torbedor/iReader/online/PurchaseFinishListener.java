/*
 * Receives the Google Play purchase result and chooses the owner's next step. Success goes to
 * onPurchaseSuccess. Response 7, item already owned, starts an inventory query for
 * BillingManager's current product id, so InventoryListener can find the owned purchase and handle
 * it the same way. Any other failure is dispatched as PAY_FAIL.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

/**
 * Google IAB billing callback. Called after user completes a purchase.
 */
class PurchaseFinishListener implements IabHelper.OnIabPurchaseFinishedListener {

    final VipFeeHelper owner;

    PurchaseFinishListener(VipFeeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        LOG.I(VipFeeHelper.TAG, "billing finish result:" + result + ", purchase: " + info);
        int resultCode = result.getResponse();
        if (result.isFailure()) {
            if (resultCode == 7) {
                // item already owned
                ArrayList<String> productIdsList = new ArrayList<>();
                productIdsList.add(BillingManager.getInstance().getProductId());
                BillingManager.getInstance().queryInventory(true, productIdsList, owner.inventoryListener);
            } else {
                // purchase failed
                owner.dispatchResult(BillingManager.ResultCode.PAY_FAIL, info);
            }
        } else {
            // purchase success
            LOG.I(VipFeeHelper.TAG, "buy success.");
            owner.onPurchaseSuccess(info);
        }
    }
}
