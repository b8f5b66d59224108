package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzj;

//Params specifying a product type.
@zzj
public final class ProductParams {
    public final String productType;

    /**
     * Copies the type at build time; later builder changes leave this instance unaffected.
     */
    public ProductParams(Builder builder, ReservedA reservedA) {
        productType = builder.productType;
    }

    /**
     * Create a [Builder] instance to build a [ProductParams] object.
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
     * Builder to create an instance of [ProductParams].
     */
    @zzj
    public static class Builder {
        public String productType;

        /**
         * Construct and return an instance of [ProductParams] from the input fields.
         *
         * @return a [ProductParams] instance
         */
        @NonNull
        @zzj
        public ProductParams build() {
            // Only null is rejected; an empty string passes and is stored as given.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductParams(this, null);
        }

        public Builder() {
        }

        public Builder(ReservedV reservedV) {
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
