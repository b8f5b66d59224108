// Stand-in for the in-app billing helper of the Play Store's billing service (com.android.vending.billing, not
// served; billing is not rebuilt here): it answers unpaid, and only a test's own call may set a purchase.
// Purchase under the obfuscated name (k_2, with g() its getOriginalJson) that the app's code uses.
package com.android.vending.billing.util;

import org.json.JSONException;

public class k_2 extends Purchase {
    public k_2(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        super(itemType, jsonPurchaseInfo, signature);
    }

    /** getOriginalJson. */
    public String g() {
        return getOriginalJson();
    }
}
