// Stand-in for the in-app billing helper of the Play Store's billing service (com.android.vending.billing, not
// served; billing is not rebuilt here): it answers unpaid, and only a test's own call may set a purchase.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service records it: its JSON, the signature of that JSON, and its type. */
public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String sku;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.sku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }

    public String getItemType() {
        return itemType;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
