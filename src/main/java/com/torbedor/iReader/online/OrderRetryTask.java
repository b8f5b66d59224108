/*
 * Consumes the purchase named by the originating OrderRequestTask, reports its revenue, then saves
 * a recharge error. Exceptions are printed and swallowed so they do not escape the handler's run
 * loop.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;

class OrderRetryTask implements Runnable {
   final OrderRetryListener listener;

   OrderRetryTask(OrderRetryListener listener) {
      this.listener = listener;
   }

   public void run() {
      try {
          Purchase purchase = new Purchase(this.listener.task.orderId, this.listener.task.productId, this.listener.task.purchaseToken);
         this.listener.task.owner.billingHelper.consumeAsync(purchase, this.listener.task.owner.consumeListener);
         this.listener.task.owner.reportAppsFlyerRevenue(purchase);
         // Unlike OrderErrorTask, this records the owner's current callBackUrl rather than the
         // task's own baseUrl.
         this.listener.task.owner.saveRechargeError(this.listener.task.payload, this.listener.task.owner.callBackUrl, this.listener.task.orderId, this.listener.task.productId, this.listener.task.purchaseToken);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
