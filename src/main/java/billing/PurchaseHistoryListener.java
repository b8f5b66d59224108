package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

// Listener to the result of a purchase history query.
public interface PurchaseHistoryListener {

    /**
     * Callback that notifies when the purchase history has been retrieved.
     *
     * @param billingResult     This encodes the result code.
     * @param purchaseHistoryRecords A list of purchase history objects.
     */
    void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
