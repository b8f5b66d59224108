/*
 * One notify attempt, scheduled by VipFeeHelper.retryNotify with its attempt number. It adds
 * type=1 to the parameter map and posts it to the charge notify endpoint. RetryPostListener gets
 * the same map, fields and count to decide on another attempt, so the type entry is later removed
 * from this same map.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.tools.RequestUtil;

import java.util.Map;

/**
 * Posts the charge notification again.
 */
class RetryPostRunnable implements Runnable {

    final VipFeeHelper owner;
    final Map postParam;
    final String itemType;
    final String purchaseInfo;
    final String signature;
    final int retry;

    RetryPostRunnable(VipFeeHelper owner, Map postParam, String itemType, String purchaseInfo, String signature, int retry) {
        this.owner = owner;
        this.postParam = postParam;
        this.itemType = itemType;
        this.purchaseInfo = purchaseInfo;
        this.signature = signature;
        this.retry = retry;
    }

    @Override
    public void run() {
        postParam.put("type", "1");
        RequestUtil.onPostData("https://api.bookstore.example/account/charge/notify/android", postParam,
                new RetryPostListener(this));
    }
}
