package billing;

import androidx.annotation.NonNull;

/**
 * Notifies the listener that consumption operation has finished.
 */
public interface ConsumeResponseListener {

    /**
     * Callback that notifies when a consumption operation finishes.
     *
     * @param billingResult Result of the consume operation.
     * @param purchaseToken The purchase token.
     */
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
