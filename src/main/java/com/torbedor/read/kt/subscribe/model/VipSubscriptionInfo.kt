/*
 * Holds a subscription's product, status, period times, remaining and received amounts, and cycle
 * type.
 */
package com.torbedor.read.kt.subscribe.model

data class VipSubscriptionInfo(
    val productId: String,
    val nameShow: String,
    val vipStatus: Int,
    val periodStartTime: Long,
    val periodExpireTime: Long,
    val remainAmount: Int,
    val receivedAmount: Int,
    val cycleType: Int,
) {
    fun isAvailable(): Boolean {
        // Requires status 1, a non-empty product id and a positive expire time; the expiry is
        // never compared with the current time.
        return vipStatus == 1 && productId.isNotEmpty() && periodExpireTime > 0
    }
}
