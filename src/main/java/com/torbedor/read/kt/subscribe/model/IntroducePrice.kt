/*
 * Price value made of a currency code and an amount.
 */
package com.torbedor.read.kt.subscribe.model

data class IntroducePrice(
    val currency: String,
    val amount: Float
) {
    /**
     * Equal only when the other object is an IntroducePrice with the same currency and amount. The
     * amount compares as Float, so a NaN amount never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is IntroducePrice) {
            if (currency == other.currency && amount == other.amount) {
                return true
            }
        }
        return false
    }
}
