/*
 * Handles the inventory query that PurchaseFinishListener starts when an item is already owned. A
 * failed query, or one with no purchase for BillingManager's current product id, is dispatched as
 * CONSUM_FAIL; a found purchase goes to the owner's onPurchaseSuccess as if newly bought.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.tools.LOG;

/**
 * Google IAB inventory callback. Called after queryInventory.
 */
class InventoryListener implements IabHelper.QueryInventoryFinishedListener {

    final VipFeeHelper owner;

    InventoryListener(VipFeeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory purchases) {
        if (result.isFailure()) {
            LOG.E(VipFeeHelper.TAG, "ERROR:" + result);
            owner.dispatchResult(BillingManager.ResultCode.CONSUM_FAIL, null);
        } else {
            Purchase info = purchases.getPurchase(BillingManager.getInstance().getProductId());
            if (info != null) {
                owner.onPurchaseSuccess(info);
            } else {
                owner.dispatchResult(BillingManager.ResultCode.CONSUM_FAIL, info);
            }
        }
    }
}
