package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener which notifies when a purchase is updated.
 */
public interface PurchasesUpdatedListener {

    /**
     * Callback that notifies when purchases have been updated.
     *
     * @param billingResult This encodes the result code.
     * @param purchases     The list of updated purchases, may be null.
     */
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
