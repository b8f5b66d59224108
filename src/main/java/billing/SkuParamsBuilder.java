package billing;

import android.text.TextUtils;

public final class SkuParamsBuilder {
    public String sku;

    public SkuParamsBuilder() {
    }

    //Builds the params from the sku set on this builder.
    public final SkuParams build() {
        // Rejects both null and empty SKUs; the other SkuParams values are always null or 0.
        if (TextUtils.isEmpty(this.sku)) {
            throw new IllegalArgumentException("SKU must be set.");
        }
        return new SkuParams(this.sku, null, null, 0, null);
    }

    public SkuParamsBuilder(ReservedH reservedH) {
    }

    /**
     * Sets the product ID. This is a mandatory field.
     *
     * @param setSku The product ID.
     */
    public final SkuParamsBuilder setSku(String setSku) {
        this.sku = setSku;
        return this;
    }
}
