package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Implementations must accept a null list; the timeout notifier always passes null.
 */
@Deprecated
public interface SkuDetailsCallback {
    /**
     * Receives the result of a sku details query.
     *
     * @param billingResult  Result of the query.
     * @param skuDetailsList A list of {@link SkuDetails} objects, may be null.
     */
    void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
