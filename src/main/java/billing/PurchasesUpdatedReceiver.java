/*
 * Wraps a ReceiverImpl bound to one context. register subscribes it to the purchases-updated and
 * alternative-billing broadcast actions, and unregister removes it from the same context. One
 * constructor hands the inner receiver a purchases listener and a completion callback, which
 * getListener reads back; the other passes neither.
 */
package billing;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

public final class PurchasesUpdatedReceiver {

    public final Context context;
    public final ReceiverImpl receiver;

    /**
     * Builds the inner receiver through its three-argument constructor, passing null for both
     * extra arguments.
     */
    public PurchasesUpdatedReceiver(Context context, ReservedS reservedS) {
        this.context = context;
        this.receiver = new ReceiverImpl(this, null, null);
    }

    @Nullable
    public final ReservedS reserved() {
        ReceiverImpl.getReserved(this.receiver);
        return null;
    }

    public final void register() {
        // A single filter carries both actions, so one registration receives both broadcasts.
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        this.receiver.register(this.context, intentFilter);
    }

    public final void unregister() {
        this.receiver.unregister(this.context);
    }

    @Nullable
    public final PurchasesUpdatedListener getListener() {
        return ReceiverImpl.getListener(this.receiver);
    }

    /**
     * Passes the listener and callback to ReceiverImpl, which stores them for later dispatch.
     */
    public PurchasesUpdatedReceiver(Context context, PurchasesUpdatedListener purchasesUpdatedListener, ResultCallback2 reserved) {
        this.context = context;
        this.receiver = new ReceiverImpl(this, purchasesUpdatedListener, reserved, null);
    }

    /**
     * Static accessor that exposes the inner receiver from outside this class.
     */
    public static ReceiverImpl getReceiver(PurchasesUpdatedReceiver n) {
        return n.receiver;
    }
}
