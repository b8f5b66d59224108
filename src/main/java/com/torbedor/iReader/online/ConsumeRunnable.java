/*
 * Posted to the application handler by VipFeeHelper.consumeAsync, it starts consuming the purchase
 * with the owner's consume listener and then reports revenue; any exception is printed and
 * dropped.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;

/**
 * Consumes a purchase asynchronously.
 */
class ConsumeRunnable implements Runnable {

    final VipFeeHelper owner;
    final Purchase purchase;

    ConsumeRunnable(VipFeeHelper owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        try {
            BillingManager.getInstance().consumeAsync(purchase, owner.consumeListener);
            BillingManager.getInstance().reportAppsFlyerRevenue(purchase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
