package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.zzk;

import java.util.List;

/**
 * Listener called when purchases have been queried.
 */
@zzk
public interface PurchasesResponseListener {

    /**
     * Callback invoked with the result of a purchases query.
     *
     * @param billingResult The result of the operation.
     * @param purchases     List of purchases.
     */
    @zzk
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
