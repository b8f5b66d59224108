package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

/**
 * Listener interface for billing client setup related events.
 */
@zzi
public interface BillingSetupListener {

    /**
     * Called to notify that setup is complete.
     *
     * @param result The billing operation result.
     */
    void onBillingSetupFinished(@NonNull BillingResult result);
}
