/*
 * Runnable that, when run, reports a timeout: it passes BillingResults.TIMED_OUT and the list from
 * zzu.story() to the listener.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

// Reports a fixed result to the purchases listener.
public final class PurchasesResponseNotifier implements Runnable {
    public final PurchasesResponseListener listener;

    @Override
    public final void run() {
        this.listener.onQueryPurchasesResponse(BillingResults.TIMED_OUT, zzu.story());
    }

    public PurchasesResponseNotifier(PurchasesResponseListener purchasesResponseListener) {
        this.listener = purchasesResponseListener;
    }
}
