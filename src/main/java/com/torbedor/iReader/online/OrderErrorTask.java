/*
 * Rebuilds a Purchase from the fields captured by an OrderErrorListener, starts consuming it,
 * reports its revenue and saves a recharge error with the original payload and base URL; any
 * exception is printed and dropped.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;

class OrderErrorTask implements Runnable {
   final OrderErrorListener listener;

   OrderErrorTask(OrderErrorListener listener) {
      this.listener = listener;
   }

   public void run() {
      try {
          Purchase purchase = new Purchase(this.listener.orderId, this.listener.productId, this.listener.purchaseToken);
         this.listener.owner.billingHelper.consumeAsync(purchase, this.listener.owner.consumeListener);
         this.listener.owner.reportAppsFlyerRevenue(purchase);
         // Runs last, so an exception while building the Purchase or starting the consume skips
         // the error record as well.
         this.listener.owner.saveRechargeError(this.listener.payload, this.listener.baseUrl, this.listener.orderId, this.listener.productId, this.listener.purchaseToken);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
