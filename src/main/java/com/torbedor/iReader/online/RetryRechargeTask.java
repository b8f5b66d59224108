/*
 * One delayed resend of a recharge notice. VipChargeHelper.retryLater creates it with the params
 * map, the raw purchase fields and the attempt count, and RetryRechargeCallback reads all of them
 * back when the reply arrives.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.tools.RequestUtil;

import java.util.Map;

class RetryRechargeTask implements Runnable {

    final VipChargeHelper owner;
    final Map params;
    final String itemType;
    final String purchaseInfo;
    final String signature;
    final int retryCount;

    RetryRechargeTask(VipChargeHelper owner, Map params, String itemType, String purchaseInfo,
                      String signature, int retryCount) {
        this.owner = owner;
        this.params = params;
        this.itemType = itemType;
        this.purchaseInfo = purchaseInfo;
        this.signature = signature;
        this.retryCount = retryCount;

    }

    @Override
    public void run() {
        // Retries send type 1 where the first report sent 0; the callback removes it again on
        // success.
        params.put("type", "1");
        RequestUtil.onPostData(
                "https://api.bookstore.example/account/charge/notify/android", params,
                new RetryRechargeCallback(this));
    }
}
