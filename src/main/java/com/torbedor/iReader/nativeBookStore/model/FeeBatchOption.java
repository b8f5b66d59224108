/*
 * Batch purchase option: id, value and discount.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class FeeBatchOption {
    public int mId;
    public int mValue;
    public float mDiscount;
}
