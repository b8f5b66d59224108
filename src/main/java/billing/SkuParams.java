/*
 * Holds a single product ID, read through getSku. Of the constructor arguments, only the sku is
 * stored.
 */
package billing;

public class SkuParams {

    public final String sku;

    public SkuParams(String sku, String extraFirst, String extraSecond, int extraNumber, ReservedL reservedL) {
        this.sku = sku;
    }

    public final String getSku() {
        return sku;
    }
}
