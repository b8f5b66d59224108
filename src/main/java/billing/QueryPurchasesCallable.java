package billing;

import java.util.List;
import java.util.concurrent.Callable;

//Runs a sku details query on the billing client and passes the result to the listener.
public final class QueryPurchasesCallable implements Callable {
    public final BillingClientImpl billingClient;

    public final String skuType;

    public final List extras;

    public final SkuDetailsCallback listener;

    public QueryPurchasesCallable(BillingClientImpl billingClient, String skuType, List extras, String unusedString, SkuDetailsCallback listener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        // Returns null; results reach the listener through querySkuDetails, so the future shows
        // only completion or an exception.
        this.billingClient.querySkuDetails(this.skuType, this.extras, null, this.listener);
        return null;
    }
}
