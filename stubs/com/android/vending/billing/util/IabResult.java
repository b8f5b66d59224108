// Stand-in for the in-app billing helper of the Play Store's billing service (com.android.vending.billing, not
// served; billing is not rebuilt here): it answers unpaid, and only a test's own call may set a purchase.
package com.android.vending.billing.util;

/** The response code and message of a billing call. */
public class IabResult {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
