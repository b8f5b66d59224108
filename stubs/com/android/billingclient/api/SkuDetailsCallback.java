// Stand-in for Google Play Billing (com.android.billingclient, billing is not rebuilt here): the Play Store
// billing service is not on this device, so every call answers BILLING_UNAVAILABLE and nothing is paid;
// only a test's own call (BillingClient.setPurchasesForTest) may set a purchase.
// The listener of a product-details query (SkuDetailsResponseListener), under the name the app's code uses.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsCallback {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
