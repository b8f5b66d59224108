/*
 * A saved card token from the payment response, with its brand mapped to a numeric card type.
 */
package com.torbedor.read.kt.topup.model

data class PayMaxCreditCard(
    val paymentTokenID: String?,
    val userId: String?,
    val tokenScope: String?,
    val paymentTokenExpiry: String?,
    val paymentTokenStatus: String?,
    val cardInfo: String,
    val brand: String?
) {
    /**
     * 0 无效类型
     * 1 万事达
     * 2 VISA
     * 3 UNIONPAY
     * 4 JCB
     */
    fun getCardType(): Int {
        // A null brand yields 0.
        brand ?: return 0
        // The checks are case-insensitive substring matches tried in this order, so a brand
        // containing both "VISA" and "jcb" returns 2; a brand matching none returns 0.
        if (brand.contains("FenmeNo", true)) {
            return 1
        } else if (brand.contains("VISA", true)) {
            return 2
        } else if (brand.contains("union", true)) {
            return 3
        } else if (brand.contains("jcb", true)) {
            return 4
        }
        return 0
    }
}
