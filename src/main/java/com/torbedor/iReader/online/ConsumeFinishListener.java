/*
 * Finishes the recovery path started by BillingFinishListener. When the inventory query fails, the
 * helper dispatches CONSUM_FAIL with no purchase. When it succeeds, the purchase recorded for
 * BillingManager's current product id is reported to the server again through reportPurchase.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.tools.LOG;

import app.fee.RechargeManager;

// 查询库存的回调
class ConsumeFinishListener implements IabHelper.QueryInventoryFinishedListener {

    final VipChargeHelper owner;

    ConsumeFinishListener(VipChargeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        if (result.isFailure()) {
            LOG.E(VipChargeHelper.TAG, "ERROR:" + result);
            owner.dispatchResult(RechargeManager.PayStatus.CONSUM_FAIL, null);
        } else {
            // 默认商品
            Purchase tmp = inv.getPurchase(BillingManager.getInstance().getProductId());
            if (tmp != null) {
                owner.reportPurchase(tmp);
            }
            else // 未找到该商品的购买记录，视为失败
            {
                // tmp is null on this branch, so the callback receives no Purchase object.
                owner.dispatchResult(RechargeManager.PayStatus.CONSUM_FAIL, tmp);
            }
        }
    }
}
