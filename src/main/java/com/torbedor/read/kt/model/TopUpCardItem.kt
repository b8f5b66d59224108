package com.torbedor.read.kt.model

/**
 * 礼券充值协
 */
data class TopUpCardItem(
    val key: String,
    val id: Int,
    val originId: Int?,
    val expireTime: String,
    val discount: Float,
    val version: String?,
    val voucherDesc: String?,
    val user: String?,
    val grantType: Int?,
    val voucherLimitType: Int?,
    val grantTime: String,
    val voucherName: String?,
    val voucherType: Int?,
    val area: String?,
    val channel: String?,
    val useTime: String?,
    val local: String?,
    val voucherLimitValue: String,
    val status: Int,
    val origin: String
)
