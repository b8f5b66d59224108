/*
 * Handles the billing helper's inventory query for the owner's current productId. A failed query
 * is logged and reported as CONSUM_FAIL with no purchase. A matching purchase is handed to
 * onPurchaseSuccess, and a missing one also ends as CONSUM_FAIL.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.tools.LOG;

class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
   final BillingManager owner;

   InventoryQueryListener(BillingManager owner) {
      this.owner = owner;
   }

   @Override
   public void onQueryInventoryFinished(IabResult result, Inventory inv) {
      if(result.isFailure()) {
         LOG.E(this.owner.logTag, "ERROR:" + result);
         this.owner.notifyPayResult(BillingManager.ResultCode.CONSUM_FAIL, null);
      } else {
         // Only the purchase matching owner.productId is looked up; any other owned items in the
         // inventory are ignored.
         Purchase purchase = inv.getPurchase(this.owner.productId);
         if(purchase != null) {
            this.owner.onPurchaseSuccess(purchase);
         } else {
            // purchase is always null on this branch, so the pay result carries no purchase.
            this.owner.notifyPayResult(BillingManager.ResultCode.CONSUM_FAIL, purchase);
         }
      }
   }
}
