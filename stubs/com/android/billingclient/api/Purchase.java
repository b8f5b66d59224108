// Stand-in for Google Play Billing (com.android.billingclient, billing is not rebuilt here): the Play Store
// billing service is not on this device, so every call answers BILLING_UNAVAILABLE and nothing is paid;
// only a test's own call (BillingClient.setPurchasesForTest) may set a purchase.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A purchase as the billing service signs it: its JSON and the signature of that JSON. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** getSkus, under the name the app's code calls. */
    public ArrayList<String> shll() {
        return getSkus();
    }

    /** getPurchaseToken, under the name the app's code calls. */
    public String sorry() {
        return getPurchaseToken();
    }

    /** getOrderId, under the name the app's code calls. */
    public String read() {
        return getOrderId();
    }

    /** getPurchaseState (1 purchased, 2 pending), under the name the app's code calls. */
    public int path() {
        switch (json.optInt("purchaseState", 1)) {
            case 4:
                return 2;
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    /** isAcknowledged, under the name the app's code calls. */
    public boolean do__3() {
        return json.optBoolean("acknowledged", true);
    }

    /** isAutoRenewing, under the name the app's code calls. */
    public boolean if__3() {
        return json.optBoolean("autoRenewing");
    }

    /** getAccountIdentifiers, under the name the app's code calls; null when the purchase carries none. */
    public AccountIdentifiers IReader() {
        String account = json.optString("obfuscatedAccountId", null);
        String profile = json.optString("obfuscatedProfileId", null);
        if (account == null && profile == null) {
            return null;
        }
        return new AccountIdentifiers(account, profile);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
