/*
 * Runs on the application handler after the server accepts a one-time purchase. It consumes the
 * purchase, and AcknowledgeListener turns that result into the final outcome; it then sends a
 * revenue report. If the consume call throws, the report is skipped and the stack trace printed.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;

class PurchaseSuccessTask
        implements Runnable {

    final VipChargeHelper owner;
    final Purchase purchase;

    PurchaseSuccessTask(VipChargeHelper owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        try {
            BillingManager.getInstance().consumeAsync(purchase, owner.acknowledgeListener);

            BillingManager.getInstance().reportAppsFlyerRevenue(purchase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
