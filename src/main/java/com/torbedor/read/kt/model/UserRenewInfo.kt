package com.torbedor.read.kt.model

/**
 * 用户续费信息
 */
data class UserRenewInfo(
    val buyTime: String?,
    val expireTime: String?,
    val buyTimeShow: String?,
    val expireTimeShow: String?,
    val productType: Int
)
