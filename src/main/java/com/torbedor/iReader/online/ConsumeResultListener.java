/*
 * Turns the billing helper's consume outcome into a pay result on the owning BillingManager:
 * SUCCESS when the result succeeded, otherwise CONSUM_FAIL, passing the consumed purchase in both
 * cases.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class ConsumeResultListener implements IabHelper.OnConsumeFinishedListener {
   final BillingManager owner;

   ConsumeResultListener(BillingManager owner) {
      this.owner = owner;
   }

   @Override
   public void onConsumeFinished(Purchase purchase, IabResult result) {
      if(result.isSuccess()) {
         this.owner.notifyPayResult(BillingManager.ResultCode.SUCCESS, purchase);
      } else {
         this.owner.notifyPayResult(BillingManager.ResultCode.CONSUM_FAIL, purchase);
      }
   }
}
