package billing;

// Reports a fixed result without sku details to the callback.
public final class SkuDetailsNotifier implements Runnable {
    public final SkuDetailsCallback callback;

    @Override
    public final void run() {
        // Always reports TIMED_OUT with a null list, whatever state the query is in.
        this.callback.onSkuDetailsResponse(BillingResults.TIMED_OUT, null);
    }

    public SkuDetailsNotifier(SkuDetailsCallback skuDetailsCallback) {
        this.callback = skuDetailsCallback;
    }
}
