// Stand-in for Google Play Billing (com.android.billingclient, billing is not rebuilt here): the Play Store
// billing service is not on this device, so every call answers BILLING_UNAVAILABLE and nothing is paid;
// only a test's own call (BillingClient.setPurchasesForTest) may set a purchase.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    static BillingResult unavailable() {
        return new BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                "Google Play Store billing service is not available on this device");
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
