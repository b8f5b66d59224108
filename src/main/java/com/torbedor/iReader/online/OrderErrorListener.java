/*
 * Holds one purchase's order id, product id, token, payload and base URL. When its HTTP request
 * reports event 6, it posts an OrderErrorTask to the application handler, which consumes the
 * purchase and records the error; every other event is ignored.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class OrderErrorListener implements OnHttpEventListener {
   final BillingManager owner;
   final String orderId;
   final String productId;
   final String purchaseToken;
   final String payload;
   final String baseUrl;

   OrderErrorListener(BillingManager owner, String orderId, String productId, String purchaseToken, String payload, String baseUrl) {
      this.owner = owner;
      this.orderId = orderId;
      this.productId = productId;
      this.purchaseToken = purchaseToken;
      this.payload = payload;
      this.baseUrl = baseUrl;
   }

   public void onHttpEvent(HttpChannel httpChannel, int what, Object arg) {
      // Posting runs the consume-and-save work on the application handler's thread instead of
      // inside the HTTP callback.
      if(what == 6) {
         IreaderApplication.getInstance().getHandler().post(new OrderErrorTask(this));
      }

   }
}
