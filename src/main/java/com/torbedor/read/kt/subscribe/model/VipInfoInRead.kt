/*
 * Holds VIP state where all fields but payType can change; expireDays defaults to 0 but may be
 * null.
 */
package com.torbedor.read.kt.subscribe.model

data class VipInfoInRead(
    val payType: Int,
    var vipStatus: Int,
    var expireDays: Int? = 0,
    var expireTime: String?
)
