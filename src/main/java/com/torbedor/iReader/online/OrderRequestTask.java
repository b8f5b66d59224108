/*
 * Posts one purchase's payload to the recharge base URL, with the shared URL parameters and type=1
 * appended. The outcome goes to an OrderRetryListener, which can schedule another attempt with a
 * higher retry count; the fields hold the fixed state for this single attempt.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.URL;

import app.http.HttpRequest;

class OrderRequestTask implements Runnable {
   final BillingManager owner;
   final String orderId;
   final String productId;
   final String purchaseToken;
   final String payload;
   final String baseUrl;
   /**
    * Number of attempts already made for this order; the listener passes retryCount + 1 to the
    * next one.
    */
   final int retryCount;

   OrderRequestTask(BillingManager owner, String orderId, String productId, String purchaseToken, String payload, String baseUrl, int retryCount) {
      this.owner = owner;
      this.orderId = orderId;
      this.productId = productId;
      this.purchaseToken = purchaseToken;
      this.payload = payload;
      this.baseUrl = baseUrl;
      this.retryCount = retryCount;
   }

   public void run() {
      HttpRequest httpRequest = new HttpRequest();
      httpRequest.setListener(new OrderRetryListener(this));
      // getBytes() encodes the payload with the platform default charset.
      httpRequest.post(URL.appendURLParam(this.baseUrl) + "&type=1", this.payload.getBytes());
   }
}
