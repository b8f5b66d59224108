/*
 * Reacts to the result of an OrderRequestTask's post. Event 0 asks the owner to retry the recharge
 * later with the retry count raised by one. Event 6 posts an OrderRetryTask to the application
 * handler, and other codes do nothing.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class OrderRetryListener implements OnHttpEventListener {
   final OrderRequestTask task;

   OrderRetryListener(OrderRequestTask orderRequestTask) {
      this.task = orderRequestTask;
   }

   public void onHttpEvent(HttpChannel httpChannel, int stat, Object obj) {
      switch(stat) {
      case 0:
         this.task.owner.retryRechargeLater(this.task.payload, this.task.baseUrl, this.task.orderId, this.task.productId, this.task.purchaseToken, this.task.retryCount + 1);
         break;
      // This is the last case, so the missing break lets nothing fall through.
      case 6:
         IreaderApplication.getInstance().getHandler().post(new OrderRetryTask(this));
      }

   }
}
