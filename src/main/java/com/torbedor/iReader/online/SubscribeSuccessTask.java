/*
 * Runs on the application handler when the server accepts a subscription. Unlike
 * PurchaseSuccessTask it consumes nothing: it dispatches SUCCESS at once and then sends a revenue
 * report. An exception from either call is only printed.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;

import app.fee.RechargeManager;

class SubscribeSuccessTask implements Runnable {
    final VipChargeHelper owner;
    final Purchase purchase;

    SubscribeSuccessTask(VipChargeHelper owner, Purchase info) {
        this.owner = owner;
        this.purchase = info;
    }

    @Override
    public void run() {
        try {
            owner.dispatchResult(RechargeManager.PayStatus.SUCCESS, purchase);
            BillingManager.getInstance().reportAppsFlyerRevenue(purchase);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
