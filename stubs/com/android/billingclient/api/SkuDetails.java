// Stand-in for Google Play Billing (com.android.billingclient, billing is not rebuilt here): the Play Store
// billing service is not on this device, so every call answers BILLING_UNAVAILABLE and nothing is paid;
// only a test's own call (BillingClient.setPurchasesForTest) may set a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as the store describes it, from its JSON. */
public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    /** The price as the store formats it for the user, e.g. "$0.99". */
    public String getPrice() {
        return json.optString("price");
    }
}
