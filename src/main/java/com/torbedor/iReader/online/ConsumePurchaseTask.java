/*
 * Runnable that consumes the purchase held by a RechargeCallback through its owner's billing
 * helper, then reports revenue for that purchase; the consume outcome arrives later at the owner's
 * consumeListener.
 */
package com.torbedor.iReader.online;

class ConsumePurchaseTask implements Runnable {
   final RechargeCallback pendingPurchase;

   ConsumePurchaseTask(RechargeCallback rPendingPurchase) {
      this.pendingPurchase = rPendingPurchase;
   }

   public void run() {
      this.pendingPurchase.owner.billingHelper.consumeAsync(this.pendingPurchase.purchase, this.pendingPurchase.owner.consumeListener);
      this.pendingPurchase.owner.reportAppsFlyerRevenue(this.pendingPurchase.purchase);
   }
}
