/*
 * Keeps a billing result and a purchases list together in final fields, so both can be returned as
 * one value. The list may be null, so callers must check it before iterating.
 */
package billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchasesResult {
    public final List purchases;
    public final BillingResult billingResult;

    public PurchasesResult(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchases() {
        return this.purchases;
    }
}
