// Stand-in for the in-app billing helper of the Play Store's billing service (com.android.vending.billing, not
// served; billing is not rebuilt here): it answers unpaid, and only a test's own call may set a purchase.
// Only the listener types that the app's code implements are called.
package com.android.vending.billing.util;

public class IabHelper {
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
