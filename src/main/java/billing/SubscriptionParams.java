package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzj;

//Params specifying a subscription product type.
@zzj
public final class SubscriptionParams {
    public final String productType;

    /**
     * Copies the type at build time; later builder changes leave this instance unaffected.
     */
    public SubscriptionParams(Builder builder, ReservedD reservedD) {
        productType = builder.productType;
    }

    /**
     * Create a [Builder] instance to build a [SubscriptionParams] object.
     *
     * @return a [Builder] instance
     */
    @NonNull
    @zzj
    public static Builder newBuilder() {
        // The new builder has no product type, so build() throws until setProductType is called.
        return new Builder(null);
    }

    //Retrieves the product type.
    @NonNull
    public final String getProductType() {
        return productType;
    }

    /**
     * Builder to create an instance of [SubscriptionParams].
     */
    @zzj
    public static class Builder {
        public String productType;

        /**
         * Construct and return an instance of [SubscriptionParams] from the input fields.
         *
         * @return a [SubscriptionParams] instance
         */
        @NonNull
        @zzj
        public SubscriptionParams build() {
            // Only null is rejected; an empty string passes and is stored as given.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new SubscriptionParams(this, null);
        }

        public Builder() {
        }

        public Builder(ReservedC reservedC) {
        }

        //Reads the product type set on the given builder.
        public static String getProductType(Builder builder) {
            return builder.productType;
        }

        /**
         * Set the product type.
         *
         * @param productType product type
         * @return the [Builder] instance
         */
        @NonNull
        @zzj
        public Builder setProductType(@NonNull String productType) {
            // Not checked here; a null value is caught only when build() runs.
            this.productType = productType;
            return this;
        }
    }
}
