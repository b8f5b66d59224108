/*
 * Posted by VipFeeHelper.notifySuccessAsync for subscriptions, which are not consumed: it
 * dispatches SUCCESS with the purchase and reports revenue, printing and dropping any exception.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;

/**
 * Notifies a successful payment asynchronously.
 */
class PaySuccessRunnable implements Runnable {

    final VipFeeHelper owner;
    final Purchase purchase;

    PaySuccessRunnable(VipFeeHelper owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        try {
            owner.dispatchResult(BillingManager.ResultCode.SUCCESS, purchase);
            BillingManager.getInstance().reportAppsFlyerRevenue(purchase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
