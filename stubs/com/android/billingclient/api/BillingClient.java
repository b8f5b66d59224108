// Stand-in for Google Play Billing (com.android.billingclient, billing is not rebuilt here): the Play Store
// billing service is not on this device, so every call answers BILLING_UNAVAILABLE and nothing is paid;
// only a test's own call (BillingClient.setPurchasesForTest) may set a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, List<Purchase>> TEST_PURCHASES = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For a test's own call only: the purchases that queryPurchasesAsync then answers for this type. */
    public static void setPurchasesForTest(String skuType, List<Purchase> purchases) {
        synchronized (TEST_PURCHASES) {
            if (purchases == null) {
                TEST_PURCHASES.remove(skuType);
            } else {
                TEST_PURCHASES.put(skuType, new ArrayList<>(purchases));
            }
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /** Tries to bind the Play Store's billing service, which is not here: setup finishes unavailable. */
    public void startConnection(final BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTING;
        post(new Runnable() {
            @Override
            public void run() {
                connectionState = ConnectionState.DISCONNECTED;
                stateListener.onBillingSetupFinished(BillingResult.unavailable());
            }
        });
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        return BillingResult.unavailable();
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSkuDetailsResponse(BillingResult.unavailable(), null);
            }
        });
    }

    /** Nothing can be bought here. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BillingResult.unavailable();
    }

    public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases;
        synchronized (TEST_PURCHASES) {
            List<Purchase> set = TEST_PURCHASES.get(skuType);
            purchases = set == null ? null : new ArrayList<>(set);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (purchases != null) {
                    responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases);
                } else {
                    responseListener.onQueryPurchasesResponse(BillingResult.unavailable(), Collections.<Purchase>emptyList());
                }
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(BillingResult.unavailable(), params.getPurchaseToken());
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(BillingResult.unavailable());
            }
        });
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int FEATURE_NOT_SUPPORTED = -2;
    }
}
