/*
 * Pairs a user id with a nullable VIP status code.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class VipSubscribeStatus(
    val vipStatus: Int?,
    val userId: String
)
