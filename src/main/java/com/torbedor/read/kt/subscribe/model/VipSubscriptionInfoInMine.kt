/*
 * A reduced subscription record whose availability depends on status 1 alone.
 */
package com.torbedor.read.kt.subscribe.model

data class VipSubscriptionInfoInMine(
    val productId: String,
    val nameShow: String,
    val vipStatus: Int,
) {
    fun isAvailable(): Boolean {
        return vipStatus == 1
    }
}
