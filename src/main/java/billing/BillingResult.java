package billing;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

/**
 * BillingResult is a class that contains a billing response code and a debug message.
 */
public final class BillingResult {
    /**
     * Fields are public and mutable; Builder.build writes them through the static setters.
     */
    public int responseCode;
    public String debugMessage;

    @Override
    @NonNull
    public String toString() {
        return "Response Code: " + zzb.IReader(this.responseCode) + ", Debug Message: " + this.debugMessage;
    }

    public static void setResponseCode(BillingResult billingResult, int responseCode) {
        billingResult.responseCode = responseCode;
    }

    public static void setDebugMessage(BillingResult billingResult, String debugMessage) {
        billingResult.debugMessage = debugMessage;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @NonNull
    public String getDebugMessage() {
        // Built results start with an empty message unless setDebugMessage was called on the
        // builder.
        return this.debugMessage;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    /**
     * Builder for [BillingResult]
     */
    public static class Builder {
        /**
         * responseCode defaults to 0 when never set.
         */
        public int responseCode;
        public String debugMessage;

        /**
         * Create a [BillingResult] object based on the input parameters
         *
         * @return a [BillingResult] object
         */
        @NonNull
        public BillingResult build() {
            // Each call creates a fresh result, so one builder can produce several independent
            // results, and later setter calls leave earlier ones unchanged.
            BillingResult billingResult = new BillingResult();
            BillingResult.setResponseCode(billingResult, responseCode);
            BillingResult.setDebugMessage(billingResult, debugMessage);
            return billingResult;
        }

        public Builder() {
            // Empty default keeps the debug message non-null when no message is set.
            this.debugMessage = "";
        }

        public Builder(ReservedJ reservedJ) {
            // Delegates so this constructor also gets the empty-message default.
            this();
        }

        /**
         * Set the `responseCode`
         *
         * @param responseCode the response code
         */
        @NonNull
        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        /**
         * Set the `debugMessage`
         *
         * @param debugMessage the debug message
         */
        @NonNull
        public Builder setDebugMessage(@NonNull String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }
    }
}
